/*
 * Resumes a suspended FlightScanner.scan. It stores the resumed value, sets the sign bit of state
 * to mark a re-entry, and calls scan again with itself. Any result other than the suspension
 * marker is wrapped in a ResultBox.
 */
package unnamed;

public final class ScanContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlightScanner owner;
    public int state;
    public Object result;

    public ScanContinuation(FlightScanner owner, kotlin.coroutines.Continuation<Object> continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object scan = FlightScanner.scan(this.owner, this);
        return scan == CoroutineSignals.COROUTINE_SUSPENDED ? scan : new ResultBox(scan);
    }
}
