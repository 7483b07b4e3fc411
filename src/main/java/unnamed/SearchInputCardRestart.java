/*
 * Re-runs SearchInputCard with the collapsed flag, both summaries, toggle action, modifier and
 * content captured at construction. invoke takes a UiComposer as its first argument, forces bit 0
 * into the captured changed flags before ComposeUtils.updateChangedFlags, and returns the Unit
 * value. It passes no defaults mask, unlike PriceSummaryRestart.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class SearchInputCardRestart implements Fn2 {
    public final boolean collapsed;
    public final String summary;
    public final String editSummary;
    public final Action onToggle;
    public final Modifier modifier;
    public final ComposableBlock content;
    public final int changed;

    public SearchInputCardRestart(boolean collapsed, String summary, String editSummary, Action onToggle, Modifier modifier,
            ComposableBlock content, int changed) {
        this.collapsed = collapsed;
        this.summary = summary;
        this.editSummary = editSummary;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        // Example: changed 4 becomes 5 before the update.
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.SearchInputCard(collapsed, summary, editSummary, onToggle, modifier, content, composer, flags);
        return UnitValue.INSTANCE;
    }
}
