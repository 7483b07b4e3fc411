/*
 * A HorizontalAlignment that the class's own package can build around a Compose alignment.
 */
package unnamed;

import androidx.compose.ui.Alignment;

public final class HorizontalAlign extends HorizontalAlignment {
    HorizontalAlign(Alignment.Horizontal real) {
        super(real);
    }
}
