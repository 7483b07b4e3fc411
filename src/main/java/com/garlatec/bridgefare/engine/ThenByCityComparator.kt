/*
 * Wraps another comparator and breaks its ties by the city of each `Pair`'s first element, which
 * must be an `Airport` or the cast throws.
 */
package com.garlatec.bridgefare.engine

class ThenByCityComparator<T>(
    private val comparator: Comparator<T>,
) : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        val compare = comparator.compare(o, o1)
        if (compare != 0) {
            return compare
        }
        return compareValues(((o as Pair<*, *>).first as Airport).city, ((o1 as Pair<*, *>).first as Airport).city)
    }
}
