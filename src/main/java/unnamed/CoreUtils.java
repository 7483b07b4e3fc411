package unnamed;

public final class CoreUtils {
    public static final boolean areEqual(Object first, Object second) {
        return Equality.areEqual(first, second);
    }
}
