/*
 * Holds a TagChip call's label, modifier, click action, content and flag words so that invoke can
 * run the call again with the composer it gets.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class TagChipRestart implements Fn2 {
    public final String label;
    public final Modifier modifier;
    public final Action onClick;
    public final ComposableBlock content;
    public final int changed;
    public final int defaults;

    public TagChipRestart(String label, Modifier modifier, Action onClick, ComposableBlock content, int changed, int defaults) {
        this.label = label;
        this.modifier = modifier;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        // defaults passes through as it is. changed gets bit 0 set and goes through
        // ComposeUtils.updateChangedFlags, so 16 becomes 17.
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.TagChip(label, modifier, onClick, content, composer, flags, defaults);
        return UnitValue.INSTANCE;
    }
}
