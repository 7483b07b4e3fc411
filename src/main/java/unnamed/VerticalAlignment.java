package unnamed;

import androidx.compose.ui.Alignment;

public class VerticalAlignment extends pf {
    VerticalAlignment(Alignment.Vertical real) {
        super(real);
    }
}
