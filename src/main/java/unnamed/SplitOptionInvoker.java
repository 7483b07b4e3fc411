/*
 * Holds one renderSplitOption call's arguments so that invoke can run it again with the composer
 * it receives, always returning the Unit instance.
 */
package unnamed;

import com.garlatec.bridgefare.engine.SplitOption;

public final class SplitOptionInvoker implements Fn2 {
    public final SplitOption option;
    public final boolean expanded;
    public final boolean verifying;
    public final Callback1 formatPrice;
    public final Callback0 onToggle;
    public final Callback0 onVerify;
    public final Callback1 onOpenLink;
    /**
     * Flags of the first call. invoke sets bit 0 and passes the result through
     * ComposeUtils.updateChangedFlags, so changed 2 goes in as 3.
     */
    public final int changed;

    public SplitOptionInvoker(SplitOption option, boolean expanded, boolean verifying, Callback1 formatPrice,
            Callback0 onToggle, Callback0 onVerify, Callback1 onOpenLink, int changed) {
        this.option = option;
        this.expanded = expanded;
        this.verifying = verifying;
        this.formatPrice = formatPrice;
        this.onToggle = onToggle;
        this.onVerify = onVerify;
        this.onOpenLink = onOpenLink;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The first argument must be a UiComposer, and the second argument is never read.
        TicketCardsKt.renderSplitOption(option, expanded, verifying, formatPrice, onToggle, onVerify, onOpenLink,
                (UiComposer) composer, ComposeUtils.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}
