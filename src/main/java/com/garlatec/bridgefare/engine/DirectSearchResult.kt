/*
 * Holds one direct-flight search's origin, date window, trip type, stay length, counts, timing and
 * result items.
 */
package com.garlatec.bridgefare.engine

data class DirectSearchResult(
    val origin: String, val winStart: String, val winEnd: String, val tripType: DirectTripType,
    val stayNights: Int, val bucketsQueried: Int, val gfVerifiedCount: Int, val elapsedSeconds: Double,
    val verifiedAtUtc: String, val items: List<DirectFlightItem>
)
