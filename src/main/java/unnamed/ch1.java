package unnamed;

import androidx.compose.ui.Modifier;

public final class ch1 {
    public static final void a(zq composer, Modifier modifier) {
        SpacerUi.spacer(composer, modifier);
    }
}
