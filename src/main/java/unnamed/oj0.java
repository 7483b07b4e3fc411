package unnamed;

public final class oj0 {
    public static final boolean f(Object first, Object second) {
        return Equality.areEqual(first, second);
    }
}
