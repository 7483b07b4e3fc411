/*
 * Orders split options by a supplied primary comparator, breaking its ties by ascending total
 * fare.
 */
package com.garlatec.bridgefare.engine

class ThenByFareComparator(private val primary: Comparator<SplitOption>) : Comparator<SplitOption> {
    override fun compare(a: SplitOption, b: SplitOption): Int {
        // Fare decides only when the primary comparator returns zero.
        val c = primary.compare(a, b)
        if (c != 0) {
            return c
        }
        return compareValues(a.totalFareEur, b.totalFareEur)
    }
}
