/*
 * Result of `departureWindowBounds`: a base date, inclusive window ends, a mode flag and a day
 * count.
 */
package com.garlatec.bridgefare.engine

data class DepartureWindowBounds(
    val baseDate: String,
    val winStart: String,
    val winEnd: String,
    val wholeMonth: Boolean,
    val spanDays: Int,
)
