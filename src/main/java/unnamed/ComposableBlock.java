/*
 * Adapts a screen lambda that expects UiComposer to the three ComposableLambdaImpl shapes Compose
 * calls, so one block can serve as row content, plain content or indexed item content. Each
 * wrapper turns the incoming Composer into a fresh UiComposer and maps the scope through scopeOf
 * before calling the block. The three lambdas are created together and updated together, and only
 * real is reachable through invoke.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * A composable lambda as the widgets call it: real with a receiver, plain without one, indexed
 * with a receiver and an item index. Each runs block with this project's composer.
 */
public final class ComposableBlock {
    public final ComposableLambdaImpl real;
    public final ComposableLambdaImpl plain;
    public final ComposableLambdaImpl indexed;

    public ComposableBlock(int key, boolean tracked, Object block) {
        this.real = new ComposableLambdaImpl(key, tracked, new Scoped(block));
        this.plain = new ComposableLambdaImpl(key, tracked, new Plain(block));
        this.indexed = new ComposableLambdaImpl(key, tracked, new Indexed(block));
    }

    /**
     * Rewraps the block for all three lambdas. Block.equals compares the held block by reference,
     * so passing the same block again yields equal wrappers, which ComposableLambdaImpl.update
     * treats as no change.
     */
    public final void update(Object block) {
        real.update(new Scoped(block));
        plain.update(new Plain(block));
        indexed.update(new Indexed(block));
    }

    /**
     * composer must be a UiComposer and changed a boxed Integer, or the casts throw.
     */
    public final Object invoke(Object scope, Object composer, Object changed) {
        return real.invoke(scope, ((UiComposer) composer).real, (Integer) changed);
    }

    /**
     * The receiver the screens' lambdas get: Compose's own scopes become this project's.
     */
    static Object scopeOf(Object scope) {
        // Example: a ContentScope passes through as is, while a Compose RowScope, or null, becomes
        // the shared RowItemScope.instance.
        return scope instanceof ContentScope ? scope : RowItemScope.instance;
    }

    abstract static class Block {
        final Object block;

        Block(Object block) {
            this.block = block;
        }

        @Override
        public final boolean equals(Object other) {
            // Equality needs the same wrapper class and the same block object, so a Plain and a
            // Scoped around one block stay unequal.
            return other != null && other.getClass() == getClass() && ((Block) other).block == block;
        }

        @Override
        public final int hashCode() {
            // Uses the identity hash of block, which keeps hashCode consistent with the reference
            // comparison in equals.
            return System.identityHashCode(block);
        }
    }

    static final class Plain extends Block implements Function2<Object, Object, Object> {
        Plain(Object block) {
            super(block);
        }

        @Override
        public final Object invoke(Object composer, Object changed) {
            return ((Function2) block).invoke(new UiComposer((Composer) composer), changed);
        }
    }

    static final class Scoped extends Block implements Function3<Object, Object, Object, Object> {
        Scoped(Object block) {
            super(block);
        }

        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            return ((Function3) block).invoke(scopeOf(scope), new UiComposer((Composer) composer), changed);
        }
    }

    static final class Indexed extends Block implements Function4<Object, Object, Object, Object, Object> {
        Indexed(Object block) {
            super(block);
        }

        @Override
        public final Object invoke(Object scope, Object index, Object composer, Object changed) {
            return ((Function4) block).invoke(scopeOf(scope), index, new UiComposer((Composer) composer), changed);
        }
    }
}
