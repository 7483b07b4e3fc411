package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class w32 {
    public static final ComposableBlock g = new ComposableBlock(-1525473937, false,
            new LabelFunctions("Hub code", (byte) 1));
    public static final ComposableBlock h = new ComposableBlock(1003618614, false, new LabelFunctions("Add", (byte) 1));

    public static final StateSaver D(Function2 save, Function1 restore) {
        return new StateSaver(save, restore);
    }
}
