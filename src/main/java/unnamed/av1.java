package unnamed;

import androidx.compose.ui.Modifier;

public final class av1 {
    public static final void b(String text, Modifier modifier, long color, long fontSize, qb0 fontWeight,
            long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, qv1 style, zq composer, int changed, int changed1, int defaults) {
        TextUi.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight, overflow,
                softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
