/*
 * Passes its kind byte to SimpleFunctions and adds no behaviour.
 */
package unnamed;

public final class ItemTransform extends SimpleFunctions {
    public ItemTransform(byte kind) {
        super(kind);
    }
}
