/*
 * Stores one Stepper call's arguments so that invoke can repeat the call with the composer it is
 * given.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class StepperRestart implements Fn2 {
    public final String label;
    public final String value;
    public final Action onDecrease;
    public final Action onIncrease;
    public final Modifier modifier;
    public final String compactValue;
    public final int changed;
    /**
     * Passed to Stepper unchanged. changed, by contrast, gets bit 0 set and goes through
     * ComposeUtils.updateChangedFlags, so 8 goes in as 9.
     */
    public final int defaults;

    public StepperRestart(String label, String value, Action onDecrease, Action onIncrease, Modifier modifier,
            String compactValue, int changed, int defaults) {
        this.label = label;
        this.value = value;
        this.onDecrease = onDecrease;
        this.onIncrease = onIncrease;
        this.modifier = modifier;
        this.compactValue = compactValue;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.Stepper(label, value, onDecrease, onIncrease, modifier, compactValue, composer, flags, defaults);
        return UnitValue.INSTANCE;
    }
}
