package com.garlatec.bridgefare.engine

/** Best split option for one month, with an optional single-ticket baseline. */
data class MonthChampion(
    val monthKey: String,
    val monthLabel: String,
    val option: SplitOption,
    val singleTicketBaseline: TicketSummary?,
)
