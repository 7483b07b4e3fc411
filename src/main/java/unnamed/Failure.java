/*
 * A subclass of kotlinx's CompletedExceptionally; the one-argument constructor marks the cause as
 * not yet handled.
 */
package unnamed;

import kotlinx.coroutines.CompletedExceptionally;

/** A failed outcome; also the exceptional completion state of a coroutine. */
public final class Failure extends CompletedExceptionally {
    public Failure(Throwable cause) {
        super(cause, false);
    }

    public Failure(Throwable cause, boolean handled) {
        super(cause, handled);
    }
}
