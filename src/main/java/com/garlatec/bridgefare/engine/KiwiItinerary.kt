package com.garlatec.bridgefare.engine

/**
 * One Kiwi itinerary: its outbound (and optional inbound) bound, total
 * duration, price and booking URL.
 */
data class KiwiItinerary(
    val id: String,
    val priceEur: Double,
    val totalDurationSeconds: Int,
    val bookingUrl: String,
    val outbound: KiwiBound,
    val inbound: KiwiBound?,
)
