/*
 * Captures every argument of an ExpandableRow call, including its content block and defaults mask,
 * and replays that call when invoked with a composer. Nothing is recomputed: the row is redrawn
 * with the values captured at construction. A changed expanded state, summary or enabled flag
 * therefore needs a new instance.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class ExpandableRowRestart implements Fn2 {
    public final boolean expanded;
    public final Action onToggle;
    public final String summary;
    public final String editSummary;
    public final Modifier modifier;
    public final boolean enabled;
    public final ComposableBlock content;
    public final int changed;
    public final int defaults;

    public ExpandableRowRestart(boolean expanded, Action onToggle, String summary, String editSummary, Modifier modifier,
            boolean enabled, ComposableBlock content, int changed, int defaults) {
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.summary = summary;
        this.editSummary = editSummary;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        // The low bit forces the replayed row to recompose; defaults passes through untouched, so
        // omitted parameters keep their defaults.
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.ExpandableRow(expanded, onToggle, summary, editSummary, modifier, enabled, content, composer, flags,
                defaults);
        return UnitValue.INSTANCE;
    }
}
