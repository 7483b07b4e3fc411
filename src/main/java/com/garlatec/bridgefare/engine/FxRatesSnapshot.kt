/*
 * Rates per euro keyed by currency code, their date, and whether fetched live.
 */
package com.garlatec.bridgefare.engine

data class FxRatesSnapshot(val ratesPerEur: Map<String, Double>, val date: String, val live: Boolean)
