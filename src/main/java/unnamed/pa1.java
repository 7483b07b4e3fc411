package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class pa1 extends ScopeUpdate implements Function2<Composer, Integer, Unit> {
    public Fn2 d;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        (d != null ? d : updateBlock).invoke(new UiComposer(composer), changed);
        return Unit.INSTANCE;
    }
}
