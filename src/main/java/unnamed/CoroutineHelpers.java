/*
 * Static bridges that let Java code drive Kotlin coroutine machinery. They unpack raw Result
 * values, call the suspending emit and hasNext with an explicit continuation, and read the frame
 * clock from a context. Each method forwards to one library call, so failures behave exactly as
 * that call's do.
 */
package unnamed;

import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.runtime.MonotonicFrameClockKt;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.flow.FlowCollector;

public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    /** Rethrows the exception of a failed raw result. */
    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The raw failed result that checkResult rethrows. */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /**
     * Returns Unit once the value is delivered, or the suspension marker; in that case the
     * collector later resumes continuation.
     */
    public static Object emit(FlowCollector collector, Object value, Continuation continuation) {
        return collector.emit(value, continuation);
    }

    /**
     * Returns the suspension marker when no element is ready yet; the Boolean then arrives through
     * continuation.
     */
    public static Object hasNext(ChannelIterator iterator, Continuation continuation) {
        return iterator.hasNext(continuation);
    }

    /** The frame clock of context; throws when it has none. */
    public static MonotonicFrameClock fromContext(CoroutineContext context) {
        return MonotonicFrameClockKt.getMonotonicFrameClock(context);
    }
}
