/*
 * Wraps a Kotlin continuation under a replacement CoroutineContext. resumeWith passes each result
 * straight to the delegate, and getContext returns the stored context rather than the delegate's.
 * The caller frame is the delegate when it is itself a StackFrame, otherwise null.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class DelegatingContinuation implements Continuation<Object>, StackFrame {
    public final Continuation<Object> delegate;
    public final CoroutineContext context;

    public DelegatingContinuation(Continuation<Object> delegate, CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final StackFrame getCallerFrame() {
        Continuation<Object> delegate = this.delegate;
        return delegate instanceof StackFrame ? (StackFrame) delegate : null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
