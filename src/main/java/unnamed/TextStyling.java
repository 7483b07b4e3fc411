package unnamed;

import androidx.compose.ui.text.TextStyle;

public class TextStyling extends qv1 {
    TextStyling(TextStyle real) {
        super(real);
    }
}
