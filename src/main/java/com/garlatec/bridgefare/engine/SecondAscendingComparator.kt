/*
 * Orders `Pair` elements by their `Double` second value, nulls first. A non-`Pair` element makes
 * the cast throw.
 */
package com.garlatec.bridgefare.engine

class SecondAscendingComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues((o as Pair<*, *>).second as Double?, (o1 as Pair<*, *>).second as Double?)
    }
}
