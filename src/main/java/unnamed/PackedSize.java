/*
 * The getters split the long by shifting and casting. For example, width 10 and height 20 pack as
 * (10 << 32) | 20.
 */
package unnamed;

/** A size packed by SizePacking.pack: width in the high 32 bits, height in the low 32. */
public final class PackedSize {
    public final long packedValue;

    public PackedSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public final int getWidth() {
        return (int) (packedValue >> 32);
    }

    public final int getHeight() {
        return (int) packedValue;
    }
}
