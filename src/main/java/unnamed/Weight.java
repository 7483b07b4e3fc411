package unnamed;

import androidx.compose.ui.text.font.FontWeight;

public final class Weight extends qb0 {
    public static final Weight bold = new Weight(FontWeight.Companion.getSemiBold());

    Weight(FontWeight real) {
        super(real);
    }
}
