/*
 * Wraps a Compose ScrollState that starts at the given pixel offset. The saver stores the current
 * offset as an Integer and restores it by building an IntCounter from it.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;

/**
 * A scroll offset that survives activity re-creation.
 */
public class ScrollPosition {
    public static final StateSaver saver = new StateSaver((scope, state) -> ((ScrollPosition) state).real.getValue(),
            value -> new IntCounter((Integer) value));
    public final ScrollState real;

    ScrollPosition(int initial) {
        this.real = new ScrollState(initial);
    }

    public final int getValue() {
        return real.getValue();
    }
}
