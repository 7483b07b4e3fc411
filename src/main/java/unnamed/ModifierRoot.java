/*
 * Another single wrapper around Compose's empty Modifier.Companion chain.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class ModifierRoot extends UiModifier {
    public static final ModifierRoot INSTANCE = new ModifierRoot();

    private ModifierRoot() {
        super(Modifier.Companion);
    }
}
