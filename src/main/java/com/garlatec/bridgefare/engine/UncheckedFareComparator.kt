/*
 * Orders values of any type by ascending total fare, treating each as a SplitOption.
 */
package com.garlatec.bridgefare.engine

class UncheckedFareComparator<T> : Comparator<T> {
    override fun compare(t1: T, t2: T): Int {
        // An argument that is not a SplitOption throws ClassCastException.
        return compareValues((t1 as SplitOption).totalFareEur, (t2 as SplitOption).totalFareEur)
    }
}
