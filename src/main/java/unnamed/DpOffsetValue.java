/*
 * Wraps a long packing two floats, the first in the high 32 bits and the second in the low 32
 * bits. Equality and hashing use the raw bits, so values such as 0.0 and -0.0 in one half compare
 * unequal.
 */
package unnamed;

public final class DpOffsetValue {
    public final long packedValue;

    public DpOffsetValue(long packedValue) {
        this.packedValue = packedValue;
    }

    public static String asString(long j) {
        // Both packed halves holding NaN marks an unspecified offset
        if (j != 9205357640488583168L) {
            // Shifting right by 32 keeps the high half and masking keeps the low half;
            // intBitsToFloat turns each back into a float before DpValue formats it.
            return "(" + DpValue.asString(Float.intBitsToFloat((int) (j >> 32))) + ", " + DpValue.asString(Float.intBitsToFloat((int) (j & 4294967295L))) + ')';
        }
        return "DpOffset.Unspecified";
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof DpOffsetValue) && this.packedValue == ((DpOffsetValue) obj).packedValue) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return asString(this.packedValue);
    }
}
