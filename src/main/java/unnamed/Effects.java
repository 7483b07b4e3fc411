/*
 * A Java bridge to Compose's single-key LaunchedEffect on the wrapped composer; the final 0 passes
 * no changed bits for the arguments.
 */
package unnamed;

import androidx.compose.runtime.EffectsKt;

public final class Effects {
    /**
     * Runs block in a coroutine while this place stays in the composition, restarting it when key
     * changes.
     */
    public static final void launchedEffect(UiComposer composer, Callback2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer.real, 0);
    }
}
