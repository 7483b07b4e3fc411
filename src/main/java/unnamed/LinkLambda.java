/*
 * Opens one of a ticket's links. invoke picks a URL getter by kind and passes that URL to
 * onOpenLink. It returns whatever that callback returns.
 */
package unnamed;

import com.garlatec.bridgefare.engine.TicketSummary;

/**
 * Opens a ticket's Google Flights (kind 2), Kayak (3) or Trip.com (4) link.
 */
public final class LinkLambda implements Action {
    public final Callback1 onOpenLink;
    public final TicketSummary ticket;
    public final byte kind;

    public LinkLambda(Callback1 onOpenLink, TicketSummary ticket, byte kind) {
        this.onOpenLink = onOpenLink;
        this.ticket = ticket;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 2 and kind 3 have their own URLs; every other kind value falls through to
        // getTripUrl.
        return onOpenLink.call(kind == 2 ? ticket.getGfUrl() : kind == 3 ? ticket.getKayakUrl() : ticket.getTripUrl());
    }
}
