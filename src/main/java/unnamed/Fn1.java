/*
 * Lets Java code implement a Kotlin one-argument function through apply; invoke forwards to it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Fn1 extends Function1<Object, Object> {
    Object apply(Object value);

    @Override
    default Object invoke(Object value) {
        return apply(value);
    }
}
