/*
 * Exposes the kotlinx job marker for completion that waits on children and forwards unboxState to
 * kotlinx. popNode removes entries from the end of a NodeVector.
 */
package unnamed;

import kotlinx.coroutines.JobSupportKt;

public final class RuntimeSupport {
    public static final Object completingWaitingChildren = JobSupportKt.COMPLETING_WAITING_CHILDREN;

    private RuntimeSupport() {
    }

    public static Object unboxState(Object state) {
        return JobSupportKt.unboxState(state);
    }

    /** The top of stack, removed; null for a null or empty stack. */
    public static NodeEntry popNode(NodeVector stack) {
        return stack == null || stack.size == 0 ? null : (NodeEntry) stack.removeLast();
    }
}
