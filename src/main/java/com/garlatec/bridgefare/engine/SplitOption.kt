package com.garlatec.bridgefare.engine

/**
 * A complete split-ticketing option routed through a hub, with optional
 * stopovers at the hub on the way out and back.
 */
data class SplitOption(
    val id: String,
    val rank: Int,
    val origin: String,
    val dest: String,
    val hub: String,
    val hubCity: String,
    val transitRegime: String,
    val originDepDate: String,   // outbound departure from origin
    val innerDepDate: String,    // inner outbound departure from hub
    val innerRetDate: String,    // inner return departure from destination
    val originRetDepDate: String, // return departure from hub
    val originArrDateEst: String, // estimated arrival date at origin
    val destNights: Int,
    val outboundStopoverNights: Int, // nights at hub on the way out
    val returnStopoverNights: Int,   // nights at hub on the way back
    val totalCalendarDays: Int,
    val totalFareEur: Double,
    // Baseline fare from Kiwi, if available
    val kiwiTotalFareEur: Double?,
    val savingsEur: Double,
    val pricingSource: PricingSource,
    val gfVerifiedLegs: Int,
    val gfAttempted: Boolean,
    val tickets: List<TicketSummary>,
)
