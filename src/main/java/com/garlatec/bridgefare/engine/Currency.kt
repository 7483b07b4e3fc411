package com.garlatec.bridgefare.engine

/**
 * Display currencies. The constant names are the ISO codes; defaultRatePerEur is the fallback
 * used when live rates cannot be loaded.
 */
enum class Currency(val code: String, val symbol: String, val defaultRatePerEur: Double) {
    EUR("EUR", "€", 1.0),
    USD("USD", "$", 1.08),
    CAD("CAD", "C$", 1.47),
    GBP("GBP", "£", 0.85),
    MXN("MXN", "MX$", 18.5);

    companion object {
        /** Trimmed and case-insensitive; an unknown code gives EUR. */
        fun fromCode(code: String): Currency = entries.find { it.code == code.trim().uppercase() } ?: EUR
    }
}
