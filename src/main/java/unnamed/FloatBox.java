/*
 * Holds one mutable float; calling update and writing the public field both replace it.
 */
package unnamed;

public final class FloatBox {
    public float value;

    public FloatBox(float value) {
        this.value = value;
    }

    public final void update(float value) {
        this.value = value;
    }
}
