/*
 * Forwards to Compose's rememberSaveable with the saver and composer unwrapped to their real
 * instances and with a null key, so the composition position keys the saved value. A change in
 * inputs re-runs init.
 */
package unnamed;

import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;

import kotlin.jvm.functions.Function0;

public final class Saveables {
    /**
     * Remembers init's value and keeps it across activity re-creation through saver.
     */
    public static final Object rememberSaved(Object[] inputs, StateSaver saver, Function0 init, UiComposer composer, int changed,
            int defaults) {
        return RememberSaveableKt.<Object>rememberSaveable(inputs, (Saver<Object, ?>) saver.real, null,
                (Function0<Object>) init, composer.real, changed, defaults);
    }
}
