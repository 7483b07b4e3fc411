/*
 * A facade over a CanvasDrawingScope's DrawParams. Every getter and setter goes through params,
 * which fetches the scope's drawParams on each call. graphicsLayer is simply held here; no method
 * reads or writes it.
 */
package unnamed;

/** Reads and writes the draw parameters of canvasScope, plus the layer being drawn into. */
public final class DrawingContext {
    public final Object canvasScope;
    public Object graphicsLayer;

    public DrawingContext(CanvasDrawingScope canvasScope) {
        this.canvasScope = canvasScope;
    }

    /**
     * Looked up on every call rather than cached, so a replaced drawParams object takes effect
     * immediately.
     */
    private DrawParams params() {
        return ((CanvasDrawingScope) canvasScope).drawParams;
    }

    public final DrawCanvas getCanvas() {
        return params().canvas;
    }

    public final void setCanvas(DrawCanvas canvas) {
        params().canvas = canvas;
    }

    public final long getSize() {
        return params().size;
    }

    public final void setSize(long size) {
        params().size = size;
    }

    public final void setDensity(ScreenDensity density) {
        params().density = density;
    }

    public final void setLayoutDirection(LayoutDirectionKind direction) {
        params().layoutDirection = direction;
    }
}
