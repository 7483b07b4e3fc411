package unnamed;

import androidx.compose.runtime.CompositionLocal;

/**
 * A composition local the composer's consume reads.
 */
public class r40 {
    public final CompositionLocal local;

    r40(CompositionLocal local) {
        this.local = local;
    }
}
