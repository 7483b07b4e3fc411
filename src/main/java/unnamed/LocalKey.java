package unnamed;

import androidx.compose.runtime.CompositionLocal;

public final class LocalKey extends r40 {
    public LocalKey(CompositionLocal local) {
        super(local);
    }
}
