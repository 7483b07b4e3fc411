/*
 * Exposes the shared content padding, and offers an expandableSection that passes every argument
 * unchanged to UiComponents.SearchInputCard.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class SettingsComponents {
    public static final PaddingBox contentPadding = UiComponents.contentPadding;

    public static final void expandableSection(boolean collapsed, String summary, String detail, Fn0 onToggle,
            Modifier modifier, ComposableBlock content, UiComposer composer, int changed) {
        // onToggle must also implement Action, or this cast throws ClassCastException.
        UiComponents.SearchInputCard(collapsed, summary, detail, (Action) onToggle, modifier, content, composer, changed);
    }
}
