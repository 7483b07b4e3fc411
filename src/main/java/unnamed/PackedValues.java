/*
 * Two packed values are equal exactly when their longs match bit for bit.
 */
package unnamed;

public final class PackedValues {
    public static boolean equals(long first, long second) {
        return first == second;
    }
}
