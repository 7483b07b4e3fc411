/*
 * Compose's Modifier, with no members added.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface ModifierChain extends Modifier {
}
