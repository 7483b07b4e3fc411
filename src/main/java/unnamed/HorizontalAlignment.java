/*
 * Adapts a Compose horizontal alignment to this code's type by keeping it and forwarding every
 * align call to it.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Where a Column places a child across its width.
 */
public class HorizontalAlignment implements Alignment.Horizontal {
    public final Alignment.Horizontal real;

    HorizontalAlignment(Alignment.Horizontal real) {
        this.real = real;
    }

    @Override
    public final int align(int size, int space, LayoutDirection layoutDirection) {
        return real.align(size, space, layoutDirection);
    }
}
