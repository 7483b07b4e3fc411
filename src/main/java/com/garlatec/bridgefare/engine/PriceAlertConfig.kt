package com.garlatec.bridgefare.engine

/** Price-alert target and the state of its last check. */
data class PriceAlertConfig(
    val enabled: Boolean = false,
    val origin: String = "DUB",
    val dest: String = "GDL",
    val destNights: Int = 10,
    val maxPriceEur: Int = 750,
    val hubs: List<String> = listOf("YYZ", "MCO", "MIA", "CUN", "MAD"),
    val lastCheckedUtc: String? = null,
    val lastBestEur: Double? = null,
    val lastBestSummary: String? = null
)
