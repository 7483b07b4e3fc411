/*
 * Describes one run of lazy list items for Compose: key and type are each called with an index
 * inside the run, and item supplies the run's content.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;

import kotlin.jvm.functions.Function1;

/** A run of items: the key and content type of each (by index in the run) and its content. */
public final class LazyInterval implements LazyLayoutIntervalContent.Interval {
    public final Fn1 key;
    public final Fn1 type;
    public final ComposableBlock item;

    public LazyInterval(Fn1 key, Fn1 type, ComposableBlock item) {
        this.key = key;
        this.type = type;
        this.item = item;
    }

    @Override
    public final Function1<Integer, Object> getKey() {
        // The cast holds because Fn1 is a Kotlin Function1, whose invoke forwards to apply.
        return (Function1) key;
    }

    @Override
    public final Function1<Integer, Object> getType() {
        return (Function1) type;
    }
}
