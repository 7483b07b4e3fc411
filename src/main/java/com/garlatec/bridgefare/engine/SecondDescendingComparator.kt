/*
 * Orders `Pair` elements by their `Comparable` second value in reverse, so the largest comes first
 * and nulls come last.
 */
package com.garlatec.bridgefare.engine

class SecondDescendingComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues((o1 as Pair<*, *>).second as Comparable<*>?, (o as Pair<*, *>).second as Comparable<*>?)
    }
}
