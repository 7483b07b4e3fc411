/*
 * Forwards every argument unchanged to RowLayout.measurePolicy and returns its LayoutPolicy, so
 * the two entry points behave alike.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;

public final class Rows {
    public static final LayoutPolicy rowPolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, UiComposer composer,
            int changed) {
        return RowLayout.measurePolicy(arrangement, alignment, composer, changed);
    }
}
