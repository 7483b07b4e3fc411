/*
 * Compares two longs with plain ==.
 */
package unnamed;

public final class LongCompareKt {
    public static boolean equal(long first, long second) {
        return first == second;
    }
}
