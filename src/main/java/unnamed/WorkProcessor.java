/*
 * startWork takes a token and extra event data; stopWork takes a token and an integer reason.
 */
package unnamed;

/** Starts and stops the work a token stands for. */
public interface WorkProcessor {
    void startWork(EventSink token, Event extras);

    void stopWork(EventSink token, int reason);
}
