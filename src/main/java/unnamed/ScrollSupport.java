/*
 * rememberScroll casts the search state remembered by TicketCardsKt to IntCounter. scrollable
 * rewraps the modifier and hands it, with the position, to TicketCardsKt.applyDisplayState.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class ScrollSupport {
    public static final IntCounter rememberScroll(UiComposer composer) {
        return (IntCounter) TicketCardsKt.rememberSearchState(composer);
    }

    public static final UiModifier scrollable(Modifier modifier, ScrollPosition state) {
        return TicketCardsKt.applyDisplayState(new UiModifier(UiModifier.unwrap(modifier)), state);
    }
}
