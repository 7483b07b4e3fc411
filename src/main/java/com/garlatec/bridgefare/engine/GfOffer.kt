/*
 * Holds one priced flight offer with its carriers, flights, route and stop count.
 */
package com.garlatec.bridgefare.engine

data class GfOffer(
    val priceEur: Double,
    val carriersLabel: String,
    val flights: List<String>,
    val routeChain: String,
    val stops: Int,
)
