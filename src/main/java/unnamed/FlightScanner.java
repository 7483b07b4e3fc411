/*
 * Runs step as a suspend state machine. scan reuses the given continuation when it is a
 * ScanContinuation resuming this call, which its sign bit marks; otherwise it wraps completion in
 * a new one. State 0 starts step, and state 1 means step suspended and has now resumed.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Runs step, a suspend function taking no arguments, on a ScanContinuation. */
public final class FlightScanner {
    public final Function1 step;

    public FlightScanner(Function1 step) {
        this.step = step;
    }

    /**
     * Returns the step's result, or COROUTINE_SUSPENDED; after a suspension the completion gets
     * the result as a ResultBox.
     */
    public static Object scan(FlightScanner owner, Continuation completion) {
        ScanContinuation continuation;
        // The sign bit marks a resume. Clearing it turns, for example, MIN_VALUE + 1 into 1, which
        // enters the resume case.
        if (completion instanceof ScanContinuation && (((ScanContinuation) completion).state & Integer.MIN_VALUE) != 0) {
            continuation = (ScanContinuation) completion;
            continuation.state -= Integer.MIN_VALUE;
        } else {
            continuation = new ScanContinuation(owner, completion);
        }
        Object result = continuation.result;
        switch (continuation.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before calling step, so a resume after suspension lands in case 1.
                continuation.state = 1;
                result = owner.step.invoke(continuation);
                if (result == CoroutineSignals.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other state means the continuation was resumed before scan ever started it.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return result;
    }
}
