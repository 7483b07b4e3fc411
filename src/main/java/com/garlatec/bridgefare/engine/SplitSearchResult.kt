/*
 * Immutable record bundling a split search's query, leg counts, timing, verification time,
 * optional baseline and options.
 */
package com.garlatec.bridgefare.engine

/**
 * As a data class, equality, hashCode and copy cover all seven fields; singleTicketBaseline may be
 * null.
 */
data class SplitSearchResult(
    val query: SplitSearchQuery,
    val uniqueLegQueries: Int,
    val gfVerifiedLegs: Int,
    val elapsedSeconds: Double,
    val verifiedAtUtc: String,
    val singleTicketBaseline: TicketSummary?,
    val results: List<SplitOption>
)
