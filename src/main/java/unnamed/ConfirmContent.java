/*
 * Keeps the arguments of either mode in the same three fields and picks the mode from kind each
 * time it runs. The first constructor takes kind from the caller. Any kind other than 0 takes the
 * date path, which casts first to DatePickerStateHolder.
 */
package unnamed;

import java.time.Instant;
import java.time.ZoneOffset;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 re-runs GlyphButton. Kind 1 is the date dialog's OK button: it hands the picked date as
 * yyyy-MM-dd to onConfirm, then closes the dialog.
 */
public final class ConfirmContent implements Fn2 {
    public final Object first;
    public final Object second;
    public final Action action;
    public final int changed;
    public final byte kind;

    public ConfirmContent(String glyph, String description, Action onClick, int changed, byte kind) {
        this.first = glyph;
        this.second = description;
        this.action = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    public ConfirmContent(DatePickerStateHolder state, ValueHandler onConfirm, Action onDismiss) {
        this.first = state;
        this.second = onConfirm;
        this.action = onDismiss;
        this.changed = 0;
        this.kind = 1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        if (kind == 0) {
            // Setting bit 0 of changed makes GlyphButton run again rather than skip.
            UiComponents.GlyphButton((String) first, (String) second, action, composer,
                    ComposeUtils.updateChangedFlags(changed | 1));
        } else {
            DatePickerStateHolder state = (DatePickerStateHolder) first;
            Action confirm = () -> {
                // With no date picked this is null, so onConfirm is skipped but the dialog still
                // closes.
                Long millis = state.real.getSelectedDateMillis();
                // UTC matches the start-of-day UTC millis the Material 3 date picker reports; for
                // example, 0 becomes 1970-01-01.
                if (millis != null) {
                    ((Function1) second).invoke(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate().toString());
                }
                // Closing comes after onConfirm, so the handler receives the date before the
                // dialog goes away.
                return action.invoke();
            };
            Buttons.textButton(confirm, null, false, null, null, null,
                    UiSupport.composableLambda(-1409461390, new LabelFunctions("OK", (byte) 1), composer), composer, 0, 510);
        }
        return UnitValue.INSTANCE;
    }
}
