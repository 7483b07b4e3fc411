/*
 * Emits a Compose Spacer with the unwrapped modifier on the composer's real field, passing no
 * changed flags.
 */
package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Modifier;

public final class SpacerUi {
    public static final void spacer(UiComposer composer, Modifier modifier) {
        SpacerKt.Spacer(UiModifier.unwrap(modifier), composer.real, 0);
    }
}
