/*
 * Captures a VerifiedBadge call's label and changed mask so the composer can invoke it again on
 * restart; invoke ignores its second argument.
 */
package unnamed;

public final class VerifiedBadgeRestart implements Fn2 {
    public final String label;
    public final int changed;

    public VerifiedBadgeRestart(String label, int changed) {
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        // Bit 0 is forced on before updateChangedFlags adjusts the mask, whatever the captured
        // changed held.
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.VerifiedBadge(label, composer, flags);
        return UnitValue.INSTANCE;
    }
}
