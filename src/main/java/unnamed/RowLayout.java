/*
 * Asks Compose's rowMeasurePolicy for a policy with the given arrangement, alignment and flags,
 * using the composer's real instance, and wraps the result in LayoutPolicy.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;

public final class RowLayout {
    public static final LayoutPolicy measurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, UiComposer composer,
            int changed) {
        return new LayoutPolicy(RowKt.rowMeasurePolicy(arrangement, alignment, composer.real, changed));
    }
}
