/*
 * The single wrapper around Compose's empty Modifier.Companion chain.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class ModifierCompanion extends UiModifier {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    private ModifierCompanion() {
        super(Modifier.Companion);
    }
}
