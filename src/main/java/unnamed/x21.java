package unnamed;

public final class x21 {
    public static final void n(int hash, zq composer, int value, ga setter) {
        ComposeSupport.applyKeyHash(hash, composer, value, setter);
    }
}
