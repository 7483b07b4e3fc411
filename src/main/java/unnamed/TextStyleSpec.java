/*
 * Adds nothing to TextStyling; its constructor only passes the Compose style up.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public class TextStyleSpec extends TextStyling {
    TextStyleSpec(TextStyle real) {
        super(real);
    }
}
