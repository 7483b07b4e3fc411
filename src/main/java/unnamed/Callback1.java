package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function as the ticket cards name it. Implementations are kotlin Function1s of
 * their own result type.
 */
public interface Callback1 {
    default Object call(Object value) {
        return ((Function1) this).invoke(value);
    }
}
