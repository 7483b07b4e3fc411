/*
 * Adapts a Fn2 block to Compose's Function2. invoke wraps Compose's composer in UiComposer and
 * calls d when it is set, otherwise updateBlock, passing changed through and returning Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * What a restart group hands back: the block stored here re-runs the group when Compose
 * recomposes it.
 */
public final class ScopeUpdate implements Function2<Composer, Integer, Unit> {
    public Fn2 d;
    public Fn2 updateBlock;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        (d != null ? d : updateBlock).invoke(new UiComposer(composer), changed);
        return Unit.INSTANCE;
    }
}
