package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;

public final class te1 {
    public static final dn b(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, zq composer, int changed) {
        return RowLayout.measurePolicy(arrangement, alignment, composer, changed);
    }
}
