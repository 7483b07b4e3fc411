package unnamed;

import androidx.compose.ui.text.font.FontWeight;

/**
 * A font weight; h is the emphasis weight of titles and prices.
 */
public class qb0 {
    public static final qb0 h = new Weight(FontWeight.Companion.getSemiBold());
    public final FontWeight real;

    qb0(FontWeight real) {
        this.real = real;
    }
}
