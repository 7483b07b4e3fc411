/*
 * Checks that PriceAlertPrefs, backed by the Robolectric application, returns default settings
 * when nothing is stored and gives back a saved PriceAlertConfig unchanged. It also checks that
 * recordCheck changes only the last-check fields and leaves the route, price limit and hubs alone.
 */
package com.garlatec.bridgefare.alerts

import com.garlatec.bridgefare.engine.PriceAlertConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PriceAlertPrefsTest {

    private val prefs = PriceAlertPrefs(RuntimeEnvironment.getApplication())

    @Test
    fun defaultsWhenNothingIsStored() {
        assertEquals(PriceAlertConfig(), prefs.load())
    }

    @Test
    fun savedConfigLoadsBackAndRecordCheckKeepsTheTarget() {
        val config = PriceAlertConfig(
            enabled = true, origin = "JFK", dest = "CUN", destNights = 7, maxPriceEur = 420,
            hubs = listOf("MIA", "MCO"),
        )
        prefs.save(config)
        assertEquals(config, prefs.load())

        prefs.recordCheck("2025-01-02T03:04:05Z", 399.5, "Via MIA")
        assertEquals(
            config.copy(lastCheckedUtc = "2025-01-02T03:04:05Z", lastBestEur = 399.5, lastBestSummary = "Via MIA"),
            prefs.load(),
        )
        // A check recorded with no price and no summary clears the earlier best values instead of
        // keeping them, so only lastCheckedUtc differs from the saved config.
        prefs.recordCheck("2025-01-03T00:00:00Z", null, null)
        assertEquals(config.copy(lastCheckedUtc = "2025-01-03T00:00:00Z"), prefs.load())
    }
}
