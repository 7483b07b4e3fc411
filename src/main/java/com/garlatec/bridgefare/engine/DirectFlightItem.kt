/*
 * Holds one direct-flight result as an immutable record of outbound leg, optional return leg, euro
 * prices and booking links, with no logic of its own.
 */
package com.garlatec.bridgefare.engine

/**
 * Being a data class, equality and hashCode cover every field, so two items sharing an id but
 * differing in any price are unequal.
 */
data class DirectFlightItem(
    val id: String,
    val origin: String,
    val dest: String,
    val destCity: String,
    val destCountry: String,
    val destAirportName: String,
    val region: String,
    val tripType: DirectTripType,
    val stayNights: Int,
    val depDate: String,
    val retDate: String?,
    val priceEur: Double,
    val kiwiPriceEur: Double,
    val gfVerified: Boolean,
    val gfPriceEur: Double?,
    val carriersLabel: String,
    val outCarrier: String,
    val outFlight: String,
    val outDepIso: String,
    val outArrIso: String,
    val outDurationSec: Int,
    val inCarrier: String?,
    val inFlight: String?,
    val inDepIso: String?,
    val inArrIso: String?,
    val inDurationSec: Int,
    val distanceKm: Int?,
    val eurPer1000Km: Double?,
    val kiwiUrl: String?,
    val gfUrl: String,
    val kayakUrl: String,
    val tripUrl: String
)
