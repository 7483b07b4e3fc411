/*
 * Extends kotlinx's internal ScopeCoroutine for Object results with a context and the caller's
 * continuation. It exposes the module-internal makeCompletingOnce to this package under a plain
 * name.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ScopeCoroutine extends kotlinx.coroutines.internal.ScopeCoroutine<Object> {
    public ScopeCoroutine(CoroutineContext context, Continuation<Object> continuation) {
        super(context, continuation);
    }

    /** Completes with proposed once; returns the final state or COMPLETING_WAITING_CHILDREN. */
    public final Object makeCompletingOnce(Object proposed) {
        return makeCompletingOnce$kotlinx_coroutines_core(proposed);
    }
}
