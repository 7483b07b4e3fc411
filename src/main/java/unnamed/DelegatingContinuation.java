package unnamed;

/**
 * Forwards every result to delegate unchanged and reports the fixed context it was built with.
 */
public final class DelegatingContinuation implements Resumable, StackFrame {
    public final Resumable delegate;
    public final RunContext context;

    public DelegatingContinuation(Resumable delegate, RunContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final StackFrame getCallerFrame() {
        Resumable delegate = this.delegate;
        // The caller frame is the delegate only if it is itself a StackFrame, otherwise null.
        return delegate instanceof StackFrame ? (StackFrame) delegate : null;
    }

    @Override
    public final RunContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
