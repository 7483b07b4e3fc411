/*
 * Wraps a list factory and converts a packed int size to a packed float size.
 */
package unnamed;

import java.util.List;

public final class KtHelpers {
    public static final List listOf(Object[] elements) {
        return SharedUtils.listOf(elements);
    }

    /** An int size (width high, height low) as a float size. */
    public static final long toSize(long intSize) {
        // The arithmetic shift keeps the high int, and the cast keeps the low int. For example,
        // (3L << 32) | 5 passes width 3 and height 5 to pack.
        return CanvasDrawingScope.pack((int) (intSize >> 32), (int) intSize);
    }
}
