package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class BoxLayout {
    public static final LayoutPolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return new LayoutPolicy(BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints));
    }

    /**
     * An empty Box: it only draws what its modifier draws.
     */
    public static final void box(Modifier modifier, UiComposer composer, int changed) {
        BoxKt.Box(UiModifier.unwrap(modifier), composer.real, changed);
    }
}
