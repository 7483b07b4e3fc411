/*
 * Holds one ticket's display data: route endpoints, dates, carriers, flight list, stop count, a
 * fare plus two optional fares, a verification flag and three URLs.
 */
package com.garlatec.bridgefare.engine

data class TicketSummary(
    val ticketId: String,
    val label: String,
    val origin: String,
    val dest: String,
    val depDate: String,
    val retDate: String,
    val carriersLabel: String,
    val flights: List<String>,
    val routeChain: String,
    val stops: Int,
    val fareEur: Double,
    val kiwiFareEur: Double?,
    val gfFareEur: Double?,
    val gfVerified: Boolean,
    val gfUrl: String,
    val kayakUrl: String,
    val tripUrl: String,
)
