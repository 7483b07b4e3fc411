/*
 * A mutable bundle of drawing settings that DrawingContext reads and replaces field by field. The
 * default canvas is a bare platform Canvas with no bitmap, and size is 0 until set.
 */
package unnamed;

/** What a CanvasDrawingScope draws with; density 1, font scale 1, left to right by default. */
public final class DrawParams {
    public ScreenDensity density = new ScreenDensity() {
        @Override
        public float getDensity() {
            return 1f;
        }

        @Override
        public float getFontScale() {
            return 1f;
        }
    };
    public LayoutDirectionKind layoutDirection = LayoutDirectionKind.Ltr;
    public DrawCanvas canvas = new DrawCanvas(new android.graphics.Canvas());
    public long size;
}
