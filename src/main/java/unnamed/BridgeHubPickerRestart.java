package unnamed;

import androidx.compose.ui.Modifier;

import java.util.List;

public final class BridgeHubPickerRestart implements Fn2 {
    public final String originCode;
    public final String destinationCode;
    public final List selectedHubs;
    public final ValueHandler onToggle;
    public final ValueHandler onPreset;
    public final Modifier modifier;
    public final int changed;

    public BridgeHubPickerRestart(String originCode, String destinationCode, List selectedHubs, ValueHandler onToggle,
            ValueHandler onPreset, Modifier modifier, int changed) {
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.selectedHubs = selectedHubs;
        this.onToggle = onToggle;
        this.onPreset = onPreset;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.BridgeHubPicker(originCode, destinationCode, selectedHubs, onToggle, onPreset, modifier, composer, flags);
        return UnitValue.INSTANCE;
    }
}
