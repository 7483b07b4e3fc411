/*
 * Carries a Compose CompositionLocal to the composer's consume.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocal;

/**
 * A composition local the composer's consume reads.
 */
public final class LocalKey {
    public final CompositionLocal local;

    public LocalKey(CompositionLocal local) {
        this.local = local;
    }
}
