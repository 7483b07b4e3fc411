package unnamed;

import androidx.compose.ui.Alignment;

public class HorizontalAlignment extends of {
    HorizontalAlignment(Alignment.Horizontal real) {
        super(real);
    }
}
