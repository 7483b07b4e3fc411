package unnamed;

import androidx.compose.runtime.saveable.Saver;

/**
 * How a remembered value is saved into and restored from the saved instance state.
 */
public class ci0 {
    public final Saver real;

    ci0(Saver real) {
        this.real = real;
    }
}
