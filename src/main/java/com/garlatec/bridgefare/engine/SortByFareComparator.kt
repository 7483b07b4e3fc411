/*
 * Orders split options by ascending total fare; equal fares compare as zero.
 */
package com.garlatec.bridgefare.engine

class SortByFareComparator : Comparator<SplitOption> {
    override fun compare(o1: SplitOption, o2: SplitOption): Int {
        return compareValues(o1.totalFareEur, o2.totalFareEur)
    }
}
