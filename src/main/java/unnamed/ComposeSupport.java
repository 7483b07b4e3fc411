package unnamed;

public final class ComposeSupport {
    /**
     * Stores the compound key hash in the slot just read and sets it on the current node.
     */
    public static final void applyKeyHash(int hash, zq composer, int value, NodeSetter setter) {
        composer.updateRememberedValue(hash);
        composer.real.apply(value, setter);
    }
}
