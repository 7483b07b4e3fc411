package unnamed;

import androidx.compose.ui.Modifier;

public final class BarRestart implements Fn2 {
    public final float alpha;
    public final Modifier modifier;
    public final float height;
    public final float cornerRadius;
    public final int changed;
    public final int defaults;

    public BarRestart(float alpha, Modifier modifier, float height, float cornerRadius, int changed, int defaults) {
        this.alpha = alpha;
        this.modifier = modifier;
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.Bar(alpha, modifier, height, cornerRadius, composer, flags, defaults);
        return UnitValue.INSTANCE;
    }
}
