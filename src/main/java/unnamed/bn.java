package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;

public final class bn {
    public static final dn a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, zq composer, int changed) {
        return ColumnLayout.measurePolicy(arrangement, alignment, composer, changed);
    }
}
