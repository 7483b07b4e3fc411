/*
 * A non-final holder of one shader reference, fixed at construction.
 */
package unnamed;

import android.graphics.Shader;

/** Paints with a shader (a gradient or an image). */
public class FillBrush {
    public final Shader shader;

    public FillBrush(Shader shader) {
        this.shader = shader;
    }
}
