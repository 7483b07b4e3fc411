/*
 * Holds one scan's route, hub list, query counts, elapsed seconds, UTC verification time as text,
 * and its MonthChampion list.
 */
package com.garlatec.bridgefare.engine

data class MonthlyScanResult(
    val origin: String,
    val dest: String,
    val destNights: Int,
    val hubs: List<String>,
    val uniqueLegQueries: Int,
    val gfVerifiedLegs: Int,
    val elapsedSeconds: Double,
    val verifiedAtUtc: String,
    val months: List<MonthChampion>
)
