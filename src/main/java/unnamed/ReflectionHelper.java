/*
 * Shares one Kotlin ReflectionFactory, and the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

public final class ReflectionHelper {
    public static final ReflectionFactory INSTANCE = new ReflectionFactory();

    private ReflectionHelper() {
    }
}
