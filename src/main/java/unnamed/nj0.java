package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.Modifier;

public final class nj0 {
    public static final void b(ic0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object border, PaddingValues contentPadding, wp content, zq composer, int changed,
            int defaults) {
        Buttons.filledButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content,
                composer, changed, defaults);
    }
}
