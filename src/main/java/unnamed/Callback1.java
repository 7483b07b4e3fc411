package unnamed;

import kotlin.jvm.functions.Function1;

public interface Callback1 extends Function1<Object, Object> {
    default Object call(Object value) {
        return invoke(value);
    }
}
