/*
 * A Runnable that, when run, asks the stored processor to stop the sink's work, passing the stored
 * reason code. Nothing happens when the task is built, only on whatever thread runs it.
 */
package unnamed;

/** Stops the token's work with the given reason. */
public final class SendIndexedEventTask implements Runnable {
    public final WorkProcessor processor;
    public final EventSink sink;
    public final boolean stopInForeground;
    public final int reason;

    public SendIndexedEventTask(WorkProcessor processor, EventSink sink, boolean stopInForeground, int reason) {
        this.processor = processor;
        this.sink = sink;
        this.stopInForeground = stopInForeground;
        this.reason = reason;
    }

    @Override
    public final void run() {
        processor.stopWork(sink, reason);
    }
}
