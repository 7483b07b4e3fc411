/*
 * Each instance gets its own fresh, empty SemanticsConfiguration to collect semantics properties.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;

/** A node's semantics properties. */
public final class SemanticsSettings {
    public final SemanticsConfiguration config = new SemanticsConfiguration();
}
