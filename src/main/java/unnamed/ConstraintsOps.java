/*
 * Packs the four bounds of a Compose-style layout constraint into one long and unpacks them again;
 * CoreUtils uses these helpers to build and clamp constraints.
 */
package unnamed;

/**
 * Constraints packed into one long, 16 bits each for min width, max width, min height and max
 * height (from the high end); 0xFFFF stands for Integer.MAX_VALUE, so sizes go up to 65534 px.
 */
public final class ConstraintsOps {
    private static final int INFINITE = 0xFFFF;

    public static long pack(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        // Example: pack(0, 100, 0, Integer.MAX_VALUE) is 0x000000640000FFFF. Each field is cast to
        // long before shifting, so the high fields are not lost.
        return ((long) field(minWidth) << 48) | ((long) field(maxWidth) << 32) | ((long) field(minHeight) << 16) | field(maxHeight);
    }

    private static int field(int value) {
        // Inputs are expected to be non-negative; finite values above 65534 clamp to 65534, so
        // they never collide with the 0xFFFF marker.
        return value == Integer.MAX_VALUE ? INFINITE : Math.min(value, INFINITE - 1);
    }

    private static int read(long constraints, int shift) {
        // An unsigned shift followed by a 16-bit mask isolates one field, and 0xFFFF reads back as
        // Integer.MAX_VALUE.
        int value = (int) (constraints >>> shift) & INFINITE;
        return value == INFINITE ? Integer.MAX_VALUE : value;
    }

    public static int minWidthOf(long constraints) {
        return read(constraints, 48);
    }

    public static int maxWidthOf(long constraints) {
        return read(constraints, 32);
    }

    public static int minHeightOf(long constraints) {
        return read(constraints, 16);
    }

    public static int maxHeightOf(long constraints) {
        return read(constraints, 0);
    }

    /**
     * Two unbounded bounds also count as fixed, since both read back as Integer.MAX_VALUE.
     */
    public static boolean isWidthFixed(long constraints) {
        return minWidthOf(constraints) == maxWidthOf(constraints);
    }

    public static boolean isHeightFixed(long constraints) {
        return minHeightOf(constraints) == maxHeightOf(constraints);
    }
}
