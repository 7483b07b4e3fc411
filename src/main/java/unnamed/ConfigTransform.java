/*
 * Lets one lambda serve both as a Kotlin Function1 and as a ValueHandler, with accept doing the
 * work for both.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-argument action: a config transform (apply) or a status sink ((String) -> Unit); the screens
 * hand it on as a ValueHandler.
 */
public interface ConfigTransform extends Function1<Object, Unit>, ValueHandler {
    Object accept(Object input);

    default Object apply(Object input) {
        return accept(input);
    }

    /**
     * Runs accept for its effect only: the result is dropped and Unit is returned, unlike apply.
     */
    @Override
    default Unit invoke(Object input) {
        accept(input);
        return Unit.INSTANCE;
    }
}
