/*
 * Forwards align to the wrapped Compose alignment with size and space unchanged, and keeps the
 * wrapped alignment reachable through a field.
 */
package unnamed;

import androidx.compose.ui.Alignment;

/**
 * Where a Row places a child across its height.
 */
public class VerticalAlignment implements Alignment.Vertical {
    public final Alignment.Vertical real;

    VerticalAlignment(Alignment.Vertical real) {
        this.real = real;
    }

    @Override
    public final int align(int size, int space) {
        return real.align(size, space);
    }
}
