/*
 * Keeps a StyledText call's text and two packed colours so that invoke can run the call again.
 * changed gets bit 0 set and passes through ComposeUtils.updateChangedFlags, so 0 becomes 1.
 */
package unnamed;

public final class StyledTextRestart implements Fn2 {
    public final String text;
    public final long background;
    public final long textColor;
    public final int changed;

    public StyledTextRestart(String text, long background, long textColor, int changed) {
        this.text = text;
        this.background = background;
        this.textColor = textColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.StyledText(text, background, textColor, composer, flags);
        return UnitValue.INSTANCE;
    }
}
