/*
 * Holds a lazy list's content as consecutive runs of items and answers Compose's IntervalList
 * queries for it. Every call goes to one MutableIntervalList. Calls to add append runs in order,
 * and each new run starts at the current size. For example, add(3, a) then add(2, b) gives size 5,
 * and get(4) returns b's interval starting at index 3. The kind byte is stored as given.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.MutableIntervalList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A lazy list's content: runs of items, each run described by one LazyInterval. */
public final class IntervalList implements androidx.compose.foundation.lazy.layout.IntervalList<LazyInterval> {
    public final MutableIntervalList<LazyInterval> intervals = new MutableIntervalList<>();
    public final byte kind;

    public IntervalList(byte kind) {
        this.kind = kind;
    }

    /** Appends count items described by interval. */
    public final void add(int count, LazyInterval interval) {
        // The new run covers item indexes from the old getSize() up to, but not including, the old
        // size plus count.
        intervals.addInterval(count, interval);
    }

    @Override
    public final int getSize() {
        return intervals.getSize();
    }

    @Override
    public final Interval<LazyInterval> get(int index) {
        return intervals.get(index);
    }

    @Override
    public final void forEach(int fromIndex, int toIndex, Function1<? super Interval<? extends LazyInterval>, Unit> block) {
        intervals.forEach(fromIndex, toIndex, block);
    }
}
