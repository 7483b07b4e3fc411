/*
 * Fetches euro-based exchange rates over HTTP on the IO dispatcher and returns a snapshot whatever
 * happens. On success, live rates are merged over each currency's default. A non-2xx status, a
 * missing rates object or any thrown error gives the plain defaults, marked not live.
 */
package com.garlatec.bridgefare.engine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Connect and read timeouts are 8 seconds each, and a caller may pass its own client.
 */
class EcbFxClient(
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(8, TimeUnit.SECONDS)
        .build()
) {
    suspend fun fetchLatestRates(): FxRatesSnapshot = withContext(Dispatchers.IO) {
        // The defaults seed the result, so a currency that is missing from the response keeps its
        // default rate.
        val defaults = Currency.entries.associate { it.code to it.defaultRatePerEur }
        try {
            val request = Request.Builder()
                .url(System.getProperty("bridgefare.fx.url", "https://api.frankfurter.dev") + "/v1/latest?base=EUR&symbols=USD,CAD,GBP,MXN")
                .get()
                .header("Accept", "application/json")
                .build()
            client.newCall(request).execute().use { response ->
                if (response.code !in 200..299) return@withContext FxRatesSnapshot(defaults, DateUtils.todayIso(), false)
                val root = asJsonMap(MiniJson.parse(response.body?.string().orEmpty()))
                val rates = asJsonMap(root?.get("rates"))
                    ?: return@withContext FxRatesSnapshot(defaults, DateUtils.todayIso(), false)
                val merged = defaults.toMutableMap()
                listOf("USD", "CAD", "GBP", "MXN").forEach { code ->
                    val value = asJsonDouble(rates[code])
                    // A null, NaN, infinite, zero or negative rate is skipped, so the default
                    // stays.
                    if (value != null && value.isFinite() && value > 0.0) merged[code] = value
                }
                // The response's date is used when present, and today's date otherwise.
                FxRatesSnapshot(merged, asJsonString(root?.get("date")) ?: DateUtils.todayIso(), true)
            }
        } catch (_: Throwable) {
            FxRatesSnapshot(defaults, DateUtils.todayIso(), false)
        }
    }
}
