/*
 * Stores every argument of a Dropdown call and replays it when invoked with a composer. The same
 * label, summary, options, selection handler and modifier are used each time. The second argument
 * is ignored, and the result is always Unit.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import java.util.List;

public final class DropdownRestart implements Fn2 {
    public final String label;
    public final String summary;
    public final List options;
    public final ValueHandler onSelect;
    public final Modifier modifier;
    public final int changed;

    public DropdownRestart(String label, String summary, List options, ValueHandler onSelect, Modifier modifier,
            int changed) {
        this.label = label;
        this.summary = summary;
        this.options = options;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        // The low bit forces the replayed call to recompose instead of skipping.
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.Dropdown(label, summary, options, onSelect, modifier, composer, flags);
        return UnitValue.INSTANCE;
    }
}
