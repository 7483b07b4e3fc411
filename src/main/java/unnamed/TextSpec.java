/*
 * The concrete style type held by the type scale's fields, wrapping one Compose TextStyle.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public final class TextSpec extends TextStyleSpec {
    TextSpec(TextStyle real) {
        super(real);
    }
}
