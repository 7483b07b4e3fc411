package unnamed;

import androidx.compose.ui.Modifier;

public interface xv0 extends Modifier {
}
