/*
 * Wraps a Compose TextStyle in real, which TextUi hands to Material Text as its style.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

/**
 * A text style of the app's type scale.
 */
public class TextStyling {
    public final TextStyle real;

    TextStyling(TextStyle real) {
        this.real = real;
    }
}
