/*
 * Re-runs UiComponents.LoadingPlaceholder with a captured alpha, setting bit 0 of the captured
 * flags first. Its result is always UnitValue.INSTANCE.
 */
package unnamed;

public final class LoadingPlaceholderRestart implements Fn2 {
    public final int changed;
    public final float alpha;

    public LoadingPlaceholderRestart(int changed, float alpha) {
        this.changed = changed;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.LoadingPlaceholder(alpha, composer, flags);
        return UnitValue.INSTANCE;
    }
}
