/*
 * Implementers inherit a getStackTraceElement that always returns null.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public interface StackFrame extends CoroutineStackFrame {
    @Override
    default StackTraceElement getStackTraceElement() {
        return null;
    }
}
