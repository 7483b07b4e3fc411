package unnamed;

import androidx.compose.ui.Modifier;

public final class LinkFieldRestart implements Fn2 {
    public final String label;
    public final String value;
    public final Action onPrimaryAction;
    public final Action onSecondaryAction;
    public final Modifier modifier;
    public final String hint;
    public final int changed;
    public final int defaults;

    public LinkFieldRestart(String label, String value, Action onPrimaryAction, Action onSecondaryAction, Modifier modifier,
            String hint, int changed, int defaults) {
        this.label = label;
        this.value = value;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.modifier = modifier;
        this.hint = hint;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.LinkField(label, value, onPrimaryAction, onSecondaryAction, modifier, hint, composer, flags, defaults);
        return UnitValue.INSTANCE;
    }
}
