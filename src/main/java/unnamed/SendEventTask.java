/*
 * A Runnable that, when run, casts the finder's first field to WorkProcessor and starts work for
 * the stored sink and event. Any other type in finder.first makes the cast throw
 * ClassCastException.
 */
package unnamed;

/** Starts the token's work on the finder's processor. */
public final class SendEventTask implements Runnable {
    public final TextBoundaryFinder finder;
    public final EventSink sink;
    public final Event event;
    public final byte kind;

    public SendEventTask(TextBoundaryFinder finder, EventSink sink, Event event, byte kind) {
        this.finder = finder;
        this.sink = sink;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((WorkProcessor) finder.first).startWork(sink, event);
    }
}
