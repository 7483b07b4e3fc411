/*
 * A thin wrapper forwarding save and restore to the platform canvas; calls must be balanced, each
 * restore undoing the latest save.
 */
package unnamed;

import android.graphics.Canvas;

/** The platform canvas draws go to. */
public final class DrawCanvas {
    public final Canvas canvas;

    public DrawCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public final void save() {
        canvas.save();
    }

    public final void restore() {
        canvas.restore();
    }
}
