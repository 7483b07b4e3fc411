/*
 * Adds nothing to VerticalAlignment except a package-private constructor.
 */
package unnamed;

import androidx.compose.ui.Alignment;

public final class VerticalAlign extends VerticalAlignment {
    VerticalAlign(Alignment.Vertical real) {
        super(real);
    }
}
