package com.garlatec.bridgefare.engine

/**
 * Parameters for a split-ticketing search.
 */
data class SplitSearchQuery(
    val origin: String,           // home airport
    val dest: String,             // destination airport
    val baseDate: String,         // base date for the search window
    val winStart: String,         // search window start
    val winEnd: String,           // search window end
    val wholeMonth: Boolean,
    val destNights: Int,
    val outBuffers: List<Int>,    // hub night counts for the outbound leg
    val retBuffers: List<Int>,    // hub night counts for the return leg
    val hubs: List<String>,
)
