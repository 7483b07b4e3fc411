/*
 * A two-argument composable body that either redraws a source badge or draws a Cancel text button
 * that runs onDismiss. The first constructor fills only source and changed, and the second fills
 * only onDismiss. Each kind must therefore come from its matching constructor, or the branch gets
 * nulls.
 */
package unnamed;

import com.garlatec.bridgefare.engine.PricingSource;

/**
 * Kind 0 re-runs SourceBadge. Kind 2 is the date dialog's Cancel button.
 */
public final class DismissContent implements Fn2 {
    public final PricingSource source;
    public final Action onDismiss;
    public final int changed;
    public final byte kind;

    public DismissContent(PricingSource source, int changed, byte kind) {
        this.source = source;
        this.onDismiss = null;
        this.changed = changed;
        this.kind = kind;
    }

    public DismissContent(Action onDismiss, byte kind) {
        this.source = null;
        this.onDismiss = onDismiss;
        this.changed = 0;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        // Every kind other than 0 takes the button branch, so only kind 0 reads source and
        // changed.
        if (kind == 0) {
            // ORing in 1 sets the low changed bit that Compose uses to force the badge to
            // recompose instead of skipping.
            UiComponents.SourceBadge(source, composer, ComposeUtils.updateChangedFlags(changed | 1));
        } else {
            Buttons.textButton(onDismiss, null, false, null, null, null,
                    UiSupport.composableLambda(1286338571, new LabelFunctions("Cancel", (byte) 1), composer), composer,
                    0, 510);
        }
        return UnitValue.INSTANCE;
    }
}
