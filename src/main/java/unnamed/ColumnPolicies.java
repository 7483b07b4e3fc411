/*
 * Two names for one call: both pass their arguments unchanged to ColumnLayout.measurePolicy, so
 * either gives the same column policy for the same arrangement and alignment.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;

public final class ColumnPolicies {
    public static final LayoutPolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
            UiComposer composer, int changed) {
        return ColumnLayout.measurePolicy(arrangement, alignment, composer, changed);
    }

    public static final LayoutPolicy measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, UiComposer composer,
            int changed) {
        return ColumnLayout.measurePolicy(arrangement, alignment, composer, changed);
    }
}
