/*
 * Wraps a Compose FontWeight; bold holds SemiBold, weight 600, not FontWeight.Bold.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

/**
 * A font weight; bold is the emphasis weight of titles and prices.
 */
public final class Weight {
    public static final Weight bold = new Weight(FontWeight.Companion.getSemiBold());
    public final FontWeight real;

    Weight(FontWeight real) {
        this.real = real;
    }
}
