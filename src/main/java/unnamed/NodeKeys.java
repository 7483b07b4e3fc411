/*
 * Forwards its four arguments unchanged to ComposeSupport.applyKeyHash and returns nothing.
 */
package unnamed;

public final class NodeKeys {
    public static final void apply(int hash, UiComposer composer, int value, NodeSetter setter) {
        ComposeSupport.applyKeyHash(hash, composer, value, setter);
    }
}
