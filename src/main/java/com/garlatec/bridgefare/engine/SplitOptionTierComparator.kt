/*
 * Orders split options by ascending pricing-source tier; fares and other fields are ignored.
 */
package com.garlatec.bridgefare.engine

class SplitOptionTierComparator : Comparator<SplitOption> {
    override fun compare(o1: SplitOption, o2: SplitOption): Int {
        return compareValues(o1.pricingSource.tier, o2.pricingSource.tier)
    }
}
