/*
 * Orders split options by ascending total fare, identically to SortByFareComparator.
 */
package com.garlatec.bridgefare.engine

class SortedByFareComparator : Comparator<SplitOption> {
    override fun compare(a: SplitOption, b: SplitOption): Int {
        return compareValues(a.totalFareEur, b.totalFareEur)
    }
}
