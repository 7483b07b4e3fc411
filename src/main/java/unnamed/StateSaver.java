/*
 * Wraps a Compose Saver, either given directly or built from a save function and a restore
 * function.
 */
package unnamed;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * How a remembered value is saved into and restored from the saved instance state.
 */
public final class StateSaver {
    public final Saver real;

    public StateSaver(Saver real) {
        this.real = real;
    }

    public StateSaver(Function2 save, Function1 restore) {
        // SaverKt.Saver builds the wrapped Saver from the two functions.
        this(SaverKt.Saver(save, restore));
    }
}
