/*
 * A restart callback. invoke sets bit 0 of the stored changed flags, updates them, re-runs one
 * preview and returns Unit.
 */
package unnamed;

/**
 * Re-runs a badge preview: kind 1 ZeroTransitPreview, kind 2 KiwiEstPreview.
 */
public final class PreviewRestart implements Fn2 {
    public final int changed;
    public final byte kind;

    public PreviewRestart(int changed, byte kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        // Only kind 1 selects the first preview, and every other kind, not only 2, runs the
        // second.
        if (kind == 1) {
            UiComponents.ZeroTransitPreview(flags, composer);
        } else {
            UiComponents.KiwiEstPreview(flags, composer);
        }
        return UnitValue.INSTANCE;
    }
}
