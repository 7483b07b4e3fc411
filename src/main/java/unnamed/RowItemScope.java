/*
 * Singleton scope whose fill appends a LayoutWeightElement with weight 1 and fill true to the
 * unwrapped modifier, then rewraps the chain as a UiModifier.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

public final class RowItemScope extends ContentScope {
    public static final RowItemScope instance = new RowItemScope();

    private RowItemScope() {
    }

    /**
     * Gives the child the row's remaining width.
     */
    public final UiModifier fill(Modifier modifier) {
        return new UiModifier(UiModifier.unwrap(modifier).then(new LayoutWeightElement(1.0F, true)));
    }
}
