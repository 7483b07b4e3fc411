/*
 * Packs width into the high 32 bits and height into the low 32 bits.
 */
package unnamed;

public final class SizePacking {
    public static long pack(int width, int height) {
        // Masking the height stops a negative height's sign bits from overwriting the width. For
        // example, pack(2, 3) is 0x0000000200000003.
        return ((long) width << 32) | (height & 0xffffffffL);
    }
}
