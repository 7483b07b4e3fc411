/*
 * A second static entry point with a capitalised name; it forwards every argument, in the same
 * order, to TextUi.text.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class TextComposables {
    public static final void Text(String text, Modifier modifier, long color, long fontSize, Weight fontWeight,
            long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyling style, UiComposer composer, int changed, int changed1, int defaults) {
        // Nothing is checked here, so a null text or composer reaches TextUi as it is.
        TextUi.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight, overflow,
                softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
