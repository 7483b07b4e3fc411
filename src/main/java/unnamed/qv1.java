package unnamed;

import androidx.compose.ui.text.TextStyle;

/**
 * A text style of the app's type scale.
 */
public class qv1 {
    public final TextStyle real;

    qv1(TextStyle real) {
        this.real = real;
    }
}
