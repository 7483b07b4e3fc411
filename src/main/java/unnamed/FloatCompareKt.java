/*
 * Compares floats with Float.compare, so NaN equals NaN and 0f differs from -0f.
 */
package unnamed;

public final class FloatCompareKt {
    public static boolean equal(float first, float second) {
        return Float.compare(first, second) == 0;
    }
}
