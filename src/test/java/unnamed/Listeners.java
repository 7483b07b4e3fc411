/*
 * Supplies a two-argument Kotlin Lambda whose arity, passed to the Lambda constructor, is 2 and
 * whose invoke ignores both arguments and returns null.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

final class Listeners {
    private Listeners() {
    }

    static Lambda binary() {
        return new Binary();
    }

    private static final class Binary extends Lambda implements BinaryFunction {
        Binary() {
            super(2);
        }

        @Override
        public Object invoke(Object first, Object second) {
            return null;
        }
    }
}
