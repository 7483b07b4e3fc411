package unnamed;

public final class KtHelpers {
    /** An int size (width high, height low) as a float size. */
    public static final long toSize(long intSize) {
        return CanvasDrawingScope.pack((int) (intSize >> 32), (int) intSize);
    }
}
