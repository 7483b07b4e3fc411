/*
 * Builds a column's measure policy by handing the arrangement, alignment and flags to Compose's
 * columnMeasurePolicy, along with the real Composer unwrapped from UiComposer, then wraps the
 * result in LayoutPolicy.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;

public final class ColumnLayout {
    public static final LayoutPolicy measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, UiComposer composer,
            int changed) {
        return new LayoutPolicy(ColumnKt.columnMeasurePolicy(arrangement, alignment, composer.real, changed));
    }
}
