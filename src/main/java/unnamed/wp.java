package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * A composable lambda. real is the Compose lambda the widgets call; it runs block with this
 * project's composer, a block of two, three or four arguments by the arity it is called with.
 */
public class wp {
    public final ComposableLambdaImpl real;

    public wp(int key, boolean tracked, Object block) {
        this.real = new ComposableLambdaImpl(key, tracked, new Block(block));
    }

    public final void update(Object block) {
        real.update(new Block(block));
    }

    public final Object b(Object scope, Object composer, Object changed) {
        return real.invoke(scope, ((zq) composer).real, (Integer) changed);
    }

    static final class Block implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>,
            Function4<Object, Object, Object, Object, Object> {
        final Object block;

        Block(Object block) {
            this.block = block;
        }

        @Override
        public final Object invoke(Object composer, Object changed) {
            return ((Function2) block).invoke(new UiComposer((Composer) composer), changed);
        }

        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            return ((Function3) block).invoke(scopeOf(scope), new UiComposer((Composer) composer), changed);
        }

        @Override
        public final Object invoke(Object scope, Object index, Object composer, Object changed) {
            return ((Function4) block).invoke(scopeOf(scope), index, new UiComposer((Composer) composer), changed);
        }

        private static Object scopeOf(Object scope) {
            return scope instanceof ContentScope ? scope : RowItemScope.instance;
        }

        @Override
        public final boolean equals(Object other) {
            return other instanceof Block && ((Block) other).block == block;
        }

        @Override
        public final int hashCode() {
            return System.identityHashCode(block);
        }
    }
}
