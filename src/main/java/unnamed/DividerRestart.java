/*
 * Captures a Divider call's arguments and replays that call when invoked with a composer, reusing
 * the same modifier and defaults mask. The second argument is ignored.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class DividerRestart implements Fn2 {
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public DividerRestart(Modifier modifier, int changed, int defaults) {
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        // The low bit forces the replayed Divider to recompose.
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.Divider(flags, defaults, composer, modifier);
        return UnitValue.INSTANCE;
    }
}
