/*
 * Re-runs the PriceSummary composable with the alpha, chip count, tag count and defaults captured
 * at construction. invoke takes a UiComposer as its first argument, sets bit 0 of the captured
 * changed flags before ComposeUtils.updateChangedFlags, and returns the Unit value.
 */
package unnamed;

public final class PriceSummaryRestart implements Fn2 {
    public final float alpha;
    public final int chipCount;
    public final int tagCount;
    public final int changed;
    public final int defaults;

    public PriceSummaryRestart(float alpha, int chipCount, int tagCount, int changed, int defaults) {
        this.alpha = alpha;
        this.chipCount = chipCount;
        this.tagCount = tagCount;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.PriceSummary(alpha, chipCount, tagCount, composer, flags, defaults);
        return UnitValue.INSTANCE;
    }
}
