package unnamed;

public final class Helpers {
    public static final void applyKey(int hash, zq composer, int value, NodeSetter setter) {
        ComposeSupport.applyKeyHash(hash, composer, value, setter);
    }
}
