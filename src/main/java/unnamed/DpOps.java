/*
 * Float.compare equality, which also treats 0f and -0f as different.
 */
package unnamed;

public final class DpOps {
    /** Compares bits, so NaN (unspecified) equals NaN. */
    public static boolean dpEquals(float first, float second) {
        return Float.compare(first, second) == 0;
    }
}
