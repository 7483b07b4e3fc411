package unnamed;

import android.graphics.Shader;

public final class BrushShader extends FillBrush {
    public BrushShader(Shader shader) {
        super(shader);
    }
}
