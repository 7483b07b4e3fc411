package com.garlatec.bridgefare.engine

/** One month window: its bounds and the anchor departure date. */
data class RollingMonthConfig(
    val key: String,
    val label: String,
    val winStart: String,
    val winEnd: String,
    val anchorDep: String
)
