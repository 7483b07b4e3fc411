package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * An icon image.
 */
public final class bh0 {
    public final ImageVector real;

    public bh0(ImageVector real) {
        this.real = real;
    }
}
