/*
 * Searches for flights by posting a JSON-RPC "tools/call" request for the "search-flight" tool and
 * turning the reply into KiwiItinerary objects. Both query methods build an argument map and pass
 * it to executeSearchFlight. That method first checks a per-instance ConcurrentHashMap cache keyed
 * by the serialized arguments, then sends the request on the IO dispatcher and hands the body to
 * parseMcpResponse. The parser accepts either one JSON object or event-stream "data: " lines, and
 * parseBound fills bounds and segments from several alternative field names. Only non-empty
 * results are cached, and an entry is reused for five minutes.
 */
package com.garlatec.bridgefare.engine

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The default client comes from defaultHttpClient, with connect, read and write timeouts of 14, 16
 * and 20 seconds.
 */
class KiwiMcpClient(internal val client: OkHttpClient = defaultHttpClient()) {

    /**
     * storedAtMs is wall-clock time from System.currentTimeMillis and is compared against
     * CACHE_TTL_MS on lookup.
     */
    private data class CacheEntry(val storedAtMs: Long, val items: List<KiwiItinerary>)

    private val cache = ConcurrentHashMap<String, CacheEntry>()

    private suspend fun executeSearchFlight(
        rawArgs: Map<String, Any?>,
        bypassCache: Boolean,
    ): List<KiwiItinerary> {
        /**
         * The key is the JSON text of the arguments, so identical argument maps built in the same
         * insertion order share an entry.
         */
        val cacheKey = MiniJson.stringify(rawArgs)
        val nowMs = System.currentTimeMillis()
        if (!bypassCache) {
            cache[cacheKey]?.let {
                // With a TTL of 300000 ms, an entry stored at 1000 is still served at 300999 but
                // refetched at 301000; stale entries stay in the map until overwritten or cleared.
                if (nowMs - it.storedAtMs < CACHE_TTL_MS) return it.items
            }
        }
        val payload = MiniJson.stringify(
            mapOf(
                "jsonrpc" to "2.0",
                "id" to 1,
                "method" to "tools/call",
                "params" to mapOf(
                    "name" to "search-flight",
                    "arguments" to rawArgs,
                ),
            )
        )

        val items: List<KiwiItinerary> = withContext(Dispatchers.IO) {
            // Any exception from building, sending or parsing becomes an empty list, so the caller
            // sees a failure the same way as no results.
            runCatching {
                // The URL can be overridden with the "bridgefare.kiwi.url" system property;
                // otherwise MCP_URL is used.
                val request = Request.Builder()
                    .url(System.getProperty("bridgefare.kiwi.url", MCP_URL))
                    .post(payload.toRequestBody(JSON_MEDIA_TYPE))
                    .header("Accept", "application/json, text/event-stream")
                    .header("User-Agent", "BridgeFareAndroid/1.0")
                    .build()

                // execute() blocks the thread, which is why this runs inside
                // withContext(Dispatchers.IO).
                val response = client.newCall(request).execute()
                // use closes the response on every path, including the early return of an empty
                // list for non-2xx status codes.
                response.use { http ->
                    if (http.code !in 200..299) return@withContext emptyList()
                    parseMcpResponse(http.body?.string().orEmpty())
                }
            }.getOrDefault(emptyList())
        }
        /**
         * Empty results are not stored, so a failed or empty search is retried on the next call
         * instead of being served from the cache.
         */
        if (items.isNotEmpty()) cache[cacheKey] = CacheEntry(System.currentTimeMillis(), items)
        return items
    }

    suspend fun queryDirectBucket(
        originIata: String,
        destIata: String,
        labelStartIso: String,
        labelEndIso: String,
        tripType: DirectTripType,
        nights: Int,
        bypassCache: Boolean = false,
    ): List<KiwiItinerary> {
        // Stopovers are fixed at 0 so that only direct flights come back, priced in EUR for one
        // adult and sorted by price.
        val rawArgs = mutableMapOf<String, Any?>(
            "flyFrom" to originIata.trim().uppercase(),
            "flyTo" to destIata,
            "departureDate" to fmtKiwiDateDmy(labelStartIso),
            "departureDateFlexDays" to 0,
            "max_sector_stopovers" to 0,
            "one_for_city" to true,
            "currency" to "EUR",
            "adults" to 1,
            "sort" to "price",
        )
        // ISO yyyy-MM-dd strings sort lexicographically in date order, so a plain string
        // comparison detects a real range.
        if (labelEndIso > labelStartIso) {
            rawArgs["departureDateTo"] = fmtKiwiDateDmy(labelEndIso)
        }
        
        if (tripType == DirectTripType.ROUND_TRIP) {
            if (labelStartIso == labelEndIso) {
                // For a single-day bucket, the return date is the start date plus nights, with no
                // flexibility, so the stay length is exact.
                rawArgs["returnDate"] = fmtKiwiDateDmy(DateUtils.addDaysIso(labelStartIso, nights))
                rawArgs["returnDateFlexDays"] = 0
            } else {
                // Date range: fix the stay length through the "nights_in_dst" bounds
                rawArgs["nights_in_dst_from"] = nights
                rawArgs["nights_in_dst_to"] = nights
            }
        }
        return executeSearchFlight(rawArgs, bypassCache)
    }

    suspend fun queryRoundtripRange(
        originIata: String,
        destIata: String,
        outboundDateIso: String,
        outboundDateToIso: String? = null,
        returnDateIso: String? = null,
        returnDateToIso: String? = null,
        nightsFrom: Int? = null,
        nightsTo: Int? = null,
        flexDays: Int = 0,
        bypassCache: Boolean = false,
    ): List<KiwiItinerary> {
        val rawArgs = mutableMapOf<String, Any?>(
            "flyFrom" to originIata.trim().uppercase(),
            "flyTo" to destIata.trim().uppercase(),
            "departureDate" to fmtKiwiDateDmy(outboundDateIso),
            "departureDateFlexDays" to flexDays,
            "currency" to "EUR",
            "adults" to 1,
        )
        // The departure window end is sent only when it is non-blank and later than the outbound
        // date.
        if (!outboundDateToIso.isNullOrBlank() && outboundDateToIso > outboundDateIso) {
            rawArgs["departureDateTo"] = fmtKiwiDateDmy(outboundDateToIso)
        }
        // An explicit return date takes precedence, and nightsFrom/nightsTo are ignored whenever
        // one is given.
        if (!returnDateIso.isNullOrBlank()) {
            rawArgs["returnDate"] = fmtKiwiDateDmy(returnDateIso)
            rawArgs["returnDateFlexDays"] = flexDays
            if (!returnDateToIso.isNullOrBlank() && returnDateToIso > returnDateIso) {
                rawArgs["returnDateTo"] = fmtKiwiDateDmy(returnDateToIso)
            }
        } else if (nightsFrom != null) {
            // The bounds are clamped to at least 1 and to to >= from: nightsFrom 0 with nightsTo
            // null gives 1..1, and nightsFrom 3 with nightsTo 2 gives 3..3.
            val from = maxOf(1, nightsFrom)
            val to = maxOf(from, nightsTo ?: from)
            rawArgs["nights_in_dst_from"] = from
            rawArgs["nights_in_dst_to"] = to
        }
        return executeSearchFlight(rawArgs, bypassCache)
    }

    /**
     * Drops every cached search, including entries that have not expired yet.
     */
    fun clearCache() {
        cache.clear()
    }

    companion object {
        private const val MCP_URL = "https://mcp.kiwi.com"
        private const val CACHE_TTL_MS = 5 * 60 * 1000L
        internal val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

        fun defaultHttpClient(): OkHttpClient =
            OkHttpClient.Builder()
                .connectTimeout(14, TimeUnit.SECONDS)
                .readTimeout(16, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build()

        /**
         * Keeps the first 10 characters, so a date-time is cut to its date, then reorders
         * yyyy-MM-dd to dd/MM/yyyy; text that does not split into three parts is returned
         * truncated but otherwise unchanged.
         */
        fun fmtKiwiDateDmy(isoDate: String): String {
            val s = isoDate.take(10)
            val parts = s.split("-")
            if (parts.size == 3) return "${parts[2]}/${parts[1]}/${parts[0]}"
            return s
        }

        fun parseMcpResponse(raw: String): List<KiwiItinerary> {
            val t = raw.trim()
            if (t.isEmpty()) return emptyList()
            var structured: Map<String, Any?>? = null
            if (t.startsWith("{")) {
                // For a plain JSON reply, result.structuredContent is used if it is present,
                // otherwise the result object itself.
                val sc = asJsonMap(runCatching { MiniJson.parse(t) }.getOrNull())
                structured = asJsonMap(sc?.get("result"))
                asJsonMap(structured?.get("structuredContent"))?.let { structured = it }
            } else {
                // Event stream: each "data: " line carries one JSON-RPC envelope
                for (line in t.lineSequence()) {
                    if (!line.startsWith("data: ")) continue
                    // Lines that fail to parse are skipped, and each later envelope with
                    // structuredContent replaces the earlier one, so the last one wins.
                    val envelope = asJsonMap(runCatching { MiniJson.parse(line.removePrefix("data: ").trim()) }.getOrNull())
                    val res = asJsonMap(envelope?.get("result"))
                    asJsonMap(res?.get("structuredContent"))?.let { structured = it }
                }
            }
            // A reply without an itineraries list yields an empty list rather than an error.
            val itins = asJsonList(structured?.get("itineraries")) ?: return emptyList()
            return itins.mapIndexedNotNull { index, r ->
                val row = asJsonMap(r) ?: return@mapIndexedNotNull null
                val price = asJsonDouble(row["price"]) ?: return@mapIndexedNotNull null
                // Rows with a missing, NaN, infinite or non-positive price are dropped, as are
                // rows without a parseable outbound bound.
                if (!price.isFinite() || price <= 0.0) return@mapIndexedNotNull null
                val outbound = parseBound(asJsonMap(row["outbound"])) ?: return@mapIndexedNotNull null
                val inbound = parseBound(asJsonMap(row["inbound"]))
                // The fallback id uses the row's index in the raw list, counting dropped rows.
                // Duration prefers seconds, otherwise minutes × 60: 90.5 minutes gives 5430, and
                // negative values are clamped to 0.
                KiwiItinerary(
                    id = asJsonString(row["id"]) ?: "kiwi_$index",
                    priceEur = price,
                    totalDurationSeconds = maxOf(0, asJsonInt(row["totalDurationSeconds"])
                        ?: ((asJsonDouble(row["totalDurationMinutes"]) ?: 0.0) * 60.0).toInt()),
                    bookingUrl = asJsonString(row["bookingUrl"]) ?: "",
                    outbound = outbound,
                    inbound = inbound,
                )
            }
        }

        /**
         * Returns null only when the bound map itself is absent; a bound with no segments still
         * produces a KiwiBound.
         */
        private fun parseBound(d: Map<String, Any?>?): KiwiBound? {
            if (d == null) return null
            val segmentsRaw = asJsonList(d["segments"]) ?: emptyList()
            val segments = segmentsRaw.mapNotNull { sAny ->
                val s = asJsonMap(sAny) ?: return@mapNotNull null
                val depSt = asJsonMap(s["departureStation"])
                val arrSt = asJsonMap(s["arrivalStation"])
                // The carrier code is taken from the first present of three keys and uppercased,
                // and the carrier name falls back to that code.
                val carr = (
                    (asJsonString(s["carrier"]) ?: asJsonString(s["marketingCarrierCode"]) ?: asJsonString(s["operatingCarrierCode"]) ?: "")
                    .trim()
                    .uppercase()
                )
                val carrName = (asJsonString(s["carrierName"]) ?: asJsonString(s["marketingCarrierName"]) ?: asJsonString(s["operatingCarrierName"]) ?: carr)
                    .trim()
                // For example, carrier "FR" with number "1234" becomes "FR 1234", "FR1234" stays
                // as it is, and a missing number becomes just "FR".
                var fn = (asJsonString(s["flightNumber"]) ?: asJsonString(s["code"]) ?: "")
                    .trim()
                // A purely numeric flight number gets the carrier code in front
                if (fn.isEmpty()) fn = carr
                else if (fn.all { it.isDigit() } && carr.isNotEmpty()) fn = "$carr $fn"
                // Station fields prefer the flat keys and fall back to the nested
                // departureStation/arrivalStation maps. Times are cut to 19 characters, which is
                // yyyy-MM-ddTHH:mm:ss.
                FlightSegment(
                    from = (asJsonString(s["from"]) ?: asJsonString(depSt?.get("code")) ?: "").trim().uppercase(),
                    fromCity = (asJsonString(s["fromCity"]) ?: asJsonString(depSt?.get("cityName")) ?: "").trim(),
                    fromCountry = (asJsonString(s["fromCountry"]) ?: asJsonString(depSt?.get("countryCode")) ?: "").trim(),
                    to = (asJsonString(s["to"]) ?: asJsonString(arrSt?.get("code")) ?: "").trim().uppercase(),
                    toCity = (asJsonString(s["toCity"]) ?: asJsonString(arrSt?.get("cityName")) ?: "").trim(),
                    toCountry = (asJsonString(s["toCountry"]) ?: asJsonString(arrSt?.get("countryCode")) ?: "").trim(),
                    carrier = carr,
                    carrierName = carrName,
                    flightNumber = fn,
                    durationSeconds = maxOf(0, asJsonInt(s["durationSeconds"]) ?: ((asJsonDouble(s["durationMinutes"]) ?: 0.0) * 60).toInt()),
                    departureTime = (asJsonString(s["departureTime"]) ?: "").take(19),
                    arrivalTime = (asJsonString(s["arrivalTime"]) ?: "").take(19),
                )
            }
            // When the bound has no endpoints of its own, they are taken from the first segment's
            // origin and the last segment's destination.
            val from = asJsonString(d["from"]) ?: segments.firstOrNull()?.from ?: ""
            val to = asJsonString(d["to"]) ?: segments.lastOrNull()?.to ?: ""
            // The fallback route is the origin followed by each segment's destination, so segments
            // A→B and B→C give [A, B, C].
            val route = asJsonList(d["route"])?.mapNotNull { asJsonString(it) }.orEmpty().ifEmpty {
                if (segments.isNotEmpty()) listOf(from) + segments.map { it.to }.filter { it.isNotEmpty() }
                else emptyList()
            }
            // The stop count falls back to the number of segments minus one, never below 0.
            return KiwiBound(
                from = from,
                to = to,
                route = route,
                stops = asJsonInt(d["stops"]) ?: asJsonInt(d["stopsCount"]) ?: maxOf(0, segments.size - 1),
                durationSeconds = maxOf(0, asJsonInt(d["durationSeconds"]) ?: ((asJsonDouble(d["durationMinutes"]) ?: 0.0) * 60).toInt()),
                departureTime = asJsonString(d["departureTime"])?.takeIf { it.isNotBlank() } ?: segments.firstOrNull()?.departureTime ?: "",
                arrivalTime = asJsonString(d["arrivalTime"])?.takeIf { it.isNotBlank() } ?: segments.lastOrNull()?.arrivalTime ?: "",
                segments = segments,
            )
        }
    }
}
