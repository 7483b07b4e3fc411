/*
 * Java entry to kotlinx's cancellable resume. result is a raw Result value, such as one from
 * CoroutineHelpers.failure, and the trailing null means no cancellation handler.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class Dispatching {
    private Dispatching() {
    }

    /** Resumes continuation with the raw result, dispatched when it is an intercepted one. */
    public static void resumeCancellable(Continuation<Object> continuation, Object result) {
        DispatchedContinuationKt.resumeCancellableWith(continuation, result, null);
    }
}
