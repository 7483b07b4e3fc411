package unnamed;

import androidx.compose.ui.Modifier;

public final class AirportFieldRestart implements Fn2 {
    public final String label;
    public final String code;
    public final Action onSelect;
    public final Modifier modifier;
    public final int changed;

    public AirportFieldRestart(String label, String code, Action onSelect, Modifier modifier, int changed) {
        this.label = label;
        this.code = code;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.AirportField(label, code, onSelect, modifier, composer, flags);
        return UnitValue.INSTANCE;
    }
}
