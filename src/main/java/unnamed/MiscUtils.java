package unnamed;

public final class MiscUtils {
    public static final void applyKeyHash(int hash, zq composer, int value, NodeSetter setter) {
        ComposeSupport.applyKeyHash(hash, composer, value, setter);
    }
}
