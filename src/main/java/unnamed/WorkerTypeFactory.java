/*
 * invoke delegates to create, so any implementation also serves as a Kotlin Function0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface WorkerTypeFactory extends Function0 {
    Object create();

    @Override
    default Object invoke() {
        return create();
    }
}
