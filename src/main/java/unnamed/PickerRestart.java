/*
 * A restart callback shared by three composables. invoke casts the composer, sets bit 0 of the
 * stored changed flags and passes them through ComposeUtils.updateChangedFlags. It then casts the
 * three stored arguments to the types the chosen composable takes, hands them to it and returns
 * Unit.
 */
package unnamed;

import com.garlatec.bridgefare.engine.TicketSummary;

/**
 * Re-runs a picker: kind 0 AirportSearchField, kind 1 DateField, kind 2 a ticket row.
 */
public class PickerRestart implements Fn2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;
    public final byte kind;

    public PickerRestart(Object first, Object second, Object third, int changed, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        switch (kind) {
            case 0:
                UiComponents.AirportSearchField((String) first, (Action) second, (ValueHandler) third, composer, flags);
                break;
            case 1:
                UiComponents.DateField((String) first, (Action) second, (ValueHandler) third, composer, flags);
                break;
            // Any kind other than 0 or 1 reaches this branch, so first must be a TicketSummary and
            // second and third must be Callback1s.
            default:
                TicketCardsKt.renderTicketRow((TicketSummary) first, (Callback1) second, (Callback1) third,
                        composer, flags);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
