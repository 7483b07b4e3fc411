/*
 * Forwards modifier materializing to Modifiers.materialize.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class ModifierMaterializer {
    public static final UiModifier materialize(UiComposer composer, Modifier modifier) {
        return Modifiers.materialize(composer, modifier);
    }
}
