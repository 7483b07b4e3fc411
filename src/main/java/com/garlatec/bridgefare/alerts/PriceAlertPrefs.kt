package com.garlatec.bridgefare.alerts

import android.content.Context
import android.content.SharedPreferences
import com.garlatec.bridgefare.engine.PriceAlertConfig

/** The price-alert target and its last check, kept in their own preferences file. */
class PriceAlertPrefs(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("bridgefare_price_alert", Context.MODE_PRIVATE)

    fun load(): PriceAlertConfig {
        val defaults = PriceAlertConfig()
        return PriceAlertConfig(
            enabled = prefs.getBoolean(KEY_ENABLED, defaults.enabled),
            origin = prefs.getString(KEY_ORIGIN, null) ?: defaults.origin,
            dest = prefs.getString(KEY_DEST, null) ?: defaults.dest,
            destNights = prefs.getInt(KEY_DEST_NIGHTS, defaults.destNights),
            maxPriceEur = prefs.getInt(KEY_MAX_PRICE_EUR, defaults.maxPriceEur),
            hubs = prefs.getString(KEY_HUBS, null)?.split(',')?.filter { it.isNotEmpty() } ?: defaults.hubs,
            lastCheckedUtc = prefs.getString(KEY_LAST_CHECKED_UTC, null),
            lastBestEur = prefs.getString(KEY_LAST_BEST_EUR, null)?.toDoubleOrNull(),
            lastBestSummary = prefs.getString(KEY_LAST_BEST_SUMMARY, null),
        )
    }

    fun save(config: PriceAlertConfig) {
        prefs.edit()
            .putBoolean(KEY_ENABLED, config.enabled)
            .putString(KEY_ORIGIN, config.origin)
            .putString(KEY_DEST, config.dest)
            .putInt(KEY_DEST_NIGHTS, config.destNights)
            .putInt(KEY_MAX_PRICE_EUR, config.maxPriceEur)
            .putString(KEY_HUBS, config.hubs.joinToString(","))
            .putString(KEY_LAST_CHECKED_UTC, config.lastCheckedUtc)
            .putString(KEY_LAST_BEST_EUR, config.lastBestEur?.toString())
            .putString(KEY_LAST_BEST_SUMMARY, config.lastBestSummary)
            .apply()
    }

    fun recordCheck(checkedAtUtc: String, bestEur: Double?, summary: String?) {
        prefs.edit()
            .putString(KEY_LAST_CHECKED_UTC, checkedAtUtc)
            .putString(KEY_LAST_BEST_EUR, bestEur?.toString())
            .putString(KEY_LAST_BEST_SUMMARY, summary)
            .apply()
    }

    private companion object {
        const val KEY_ENABLED = "enabled"
        const val KEY_ORIGIN = "origin"
        const val KEY_DEST = "dest"
        const val KEY_DEST_NIGHTS = "dest_nights"
        const val KEY_MAX_PRICE_EUR = "max_price_eur"
        const val KEY_HUBS = "hubs"
        const val KEY_LAST_CHECKED_UTC = "last_checked_utc"
        const val KEY_LAST_BEST_EUR = "last_best_eur"
        const val KEY_LAST_BEST_SUMMARY = "last_best_summary"
    }
}
