package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A one-argument action: a config transform (apply) or a status sink ((String) -> Unit). */
public interface ConfigTransform extends Function1<Object, Unit> {
    Object accept(Object input);

    default Object apply(Object input) {
        return accept(input);
    }

    @Override
    default Unit invoke(Object input) {
        accept(input);
        return Unit.INSTANCE;
    }
}
