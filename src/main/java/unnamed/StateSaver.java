package unnamed;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateSaver extends ci0 {
    public StateSaver(Saver real) {
        super(real);
    }

    public StateSaver(Function2 save, Function1 restore) {
        super(SaverKt.Saver(save, restore));
    }
}
