/*
 * Routes a scope coroutine's two completion hooks to abstract handlers and keeps the continuation
 * it was built with in a public field. afterCompletion and afterResume are final, so subclasses
 * supply only handleCompletion and handleResume. A handler can turn a CompletedExceptionally state
 * into a failure result with CompletionStates.toResult.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** A scope coroutine whose completion and resume go to handleCompletion and handleResume. */
public abstract class ContinuationBase extends ScopeCoroutine {
    public final Continuation<Object> continuation;

    public ContinuationBase(CoroutineContext context, Continuation<Object> continuation) {
        super(context, continuation);
        this.continuation = continuation;
    }

    @Override
    protected final void afterCompletion(Object state) {
        handleCompletion(state);
    }

    @Override
    protected final void afterResume(Object state) {
        handleResume(state);
    }

    public abstract void handleCompletion(Object state);

    public abstract void handleResume(Object state);
}
