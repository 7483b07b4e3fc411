/*
 * Checks a flight route by building an encoded Google Flights search link, fetching that page over
 * HTTP and turning its embedded flight data into a short list of priced offers. verifyRoute
 * normalises and validates the inputs and consults a shared in-memory cache. On a miss it takes a
 * semaphore permit, fetches on the IO dispatcher and hands the HTML to parseGoogleFlightsDs1. The
 * companion object holds the link builder, which assembles protobuf wire-format bytes through pbB,
 * pbV and pbVarint and Base64-encodes them, and the parser, which walks nested JSON arrays by
 * fixed indexes.
 */
package com.garlatec.bridgefare.engine

import java.net.URLEncoder
import java.time.Instant
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Google Flights verifier.
 *
 * Builds a protobuf-encoded `tfs` deep link, fetches the rendered Google Flights page, and parses
 * the `ds:1` flight payload out of the inline `AF_initDataCallback` script with a regex.
 *
 * [verifyRoute] is a `suspend` function. Network I/O runs on [Dispatchers.IO] via [withContext];
 * at most three fetches run at once, and successful results are cached for five minutes.
 */
class GoogleFlightsVerifier(
    private val client: OkHttpClient = defaultHttpClient(),
) {

    /**
     * Pairs a result with the wall-clock millisecond time it was stored. Expired entries are
     * ignored on read but stay in the map until they are overwritten or cleared.
     */
    private data class CacheEntry(val storedAtMs: Long, val result: GfVerifyResult)

    /**
     * Shared by all concurrent callers; ConcurrentHashMap lets the unlocked fast-path read run
     * alongside writes from fetching coroutines.
     */
    private val cache = ConcurrentHashMap<String, CacheEntry>()
    /**
     * A caller that misses the cache while all three permits are taken suspends in acquire instead
     * of blocking a thread.
     */
    private val semaphore = Semaphore(3)

    /**
     * After this, the next call for any route fetches, even without forceRefresh.
     */
    fun clearCache() {
        cache.clear()
    }

    /**
     * Never throws for expected failures; errorReason is invalid_parameters, http_<status>, the
     * exception message (or network_error), or no_offers.
     */
    suspend fun verifyRoute(
        origin: String,
        destination: String,
        departure: String,
        returnDate: String? = null,
        maxStops: Int? = null,
        currency: String = "EUR",
        forceRefresh: Boolean = false,
    ): GfVerifyResult {
        // Trimmed and upper-cased before validation, so " abc" passes as ABC while a four-letter
        // code fails.
        val orig = origin.trim().uppercase()
        val dst = destination.trim().uppercase()
        // Only the first ten characters are kept, so a time suffix after the date is cut off. A
        // blank return date becomes null and marks a one-way search.
        val dep = departure.take(10)
        val ret = returnDate?.takeIf { it.isNotBlank() }?.take(10)
        val curr = Currency.fromCode(currency).code
        // Built before validation so even an invalid_parameters result carries a gfUrl.
        val gfUrl = buildGoogleFlightsTfsUrl(
            orig, dst, dep, ret, curr
        )

        // The date is only shape-checked, so an impossible month still passes.
        if (
            !IATA_REGEX.matches(orig) ||
            !IATA_REGEX.matches(dst) ||
            orig == dst ||
            !ISO_DATE_REGEX.matches(dep)
        ) {
            return GfVerifyResult(
                ok = false,
                origin = orig,
                dest = dst,
                depDate = dep,
                retDate = ret,
                maxStops = maxStops,
                currency = curr,
                gfUrl = gfUrl,
                minPriceEur = null,
                offers = emptyList(),
                verifiedAtUtc = Instant.now().toString(),
                errorReason = "invalid_parameters",
            )
        }

        // maxStops is part of the key even though the link does not encode it, because stop
        // filtering happens in the parser. A one-way search with no limit gives
        // AAA_BBB_<dep>__any_EUR, where the empty segment is the missing return date.
        val key = listOf(
            orig,
            dst,
            dep,
            ret ?: "",
            maxStops?.toString() ?: "any",
            curr,
        ).joinToString("_")

        // Fast path — no need to hit the semaphore for a fresh cache hit.
        if (!forceRefresh) {
            // This return leaves verifyRoute from inside the let lambda. forceRefresh skips both
            // reads but still stores the new result.
            cache[key]?.let { entry ->
                if (System.currentTimeMillis() - entry.storedAtMs < CACHE_TTL_MS) {
                    return entry.result
                }
            }
        }

        // Check the cache again inside the semaphore so concurrent callers don't fetch the
        // same route twice.
        semaphore.acquire()
        // A return from inside this try, including the cache hit below, still runs finally, so the
        // permit is released.
        try {
            if (!forceRefresh) {
                cache[key]?.let { entry ->
                    if (System.currentTimeMillis() - entry.storedAtMs < CACHE_TTL_MS) {
                        return entry.result
                    }
                }
            }

            val result = withContext(Dispatchers.IO) {
                runCatching {
                    // The bridgefare.gflights.url system property can replace the host.
                    // removePrefix strips the built host, and the remaining path and query are
                    // appended to the property value.
                    val httpReq = Request.Builder()
                        .url(System.getProperty("bridgefare.gflights.url", "https://www.google.com") + gfUrl.removePrefix("https://www.google.com"))
                        .get()
                        .header("User-Agent", GF_USER_AGENT)
                        .header("Accept-Language", "en-US,en;q=0.9")
                        .header("Cookie", GF_CONSENT_COOKIE)
                        .build()
                    // use closes the response on every exit from the block, including the early
                    // non-2xx return.
                    client.newCall(httpReq).execute().use { resp ->
                        val status = resp.code
                        if (status !in 200..299) {
                            // The labelled return makes this the value of runCatching, so parsing
                            // is skipped and, since ok is false, nothing is cached.
                            return@runCatching GfVerifyResult(
                                ok = false,
                                origin = orig,
                                dest = dst,
                                depDate = dep,
                                retDate = ret,
                                maxStops = maxStops,
                                currency = curr,
                                gfUrl = gfUrl,
                                minPriceEur = null,
                                offers = emptyList(),
                                verifiedAtUtc = Instant.now().toString(),
                                errorReason = "http_$status",
                            )
                        }
                        // A missing body becomes an empty string, which the parser turns into no
                        // offers and so a no_offers result.
                        val html = resp.body?.string() ?: ""
                        val offers = parseGoogleFlightsDs1(html, orig, dst, maxStops)
                        // minPriceEur takes the first offer because the parser returns offers
                        // sorted cheapest first.
                        GfVerifyResult(
                            ok = offers.isNotEmpty(),
                            origin = orig,
                            dest = dst,
                            depDate = dep,
                            retDate = ret,
                            maxStops = maxStops,
                            currency = curr,
                            gfUrl = gfUrl,
                            minPriceEur = offers.firstOrNull()?.priceEur,
                            offers = offers,
                            verifiedAtUtc = Instant.now().toString(),
                            errorReason = if (offers.isEmpty()) "no_offers" else null,
                        )
                    }
                }.getOrElse { err ->
                    GfVerifyResult(
                        ok = false,
                        origin = orig,
                        dest = dst,
                        depDate = dep,
                        retDate = ret,
                        maxStops = maxStops,
                        currency = curr,
                        gfUrl = gfUrl,
                        minPriceEur = null,
                        offers = emptyList(),
                        verifiedAtUtc = Instant.now().toString(),
                        errorReason = err.message ?: "network_error",
                    )
                }
            }

            // Failures are never cached, so a failed route is fetched again on the next call.
            if (result.ok) {
                cache[key] = CacheEntry(System.currentTimeMillis(), result)
            }
            return result
        } finally {
            semaphore.release()
        }
    }

    companion object {
        /**
         * 5 × 60 × 1000 = 300000 ms.
         */
        private const val CACHE_TTL_MS = 5L * 60L * 1000L

        private const val GF_USER_AGENT =
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) " +
                "Chrome/131.0.0.0 Safari/537.36"

        /**
         * Consent cookie sent with every Google Flights request.
         */
        private const val GF_CONSENT_COOKIE = "SOCS=CAISHAgBEhJnd3NfMjAyNDAxMTAtMF9SQzIaAmVuIAEaBgiAo_CmBg"

        private val IATA_REGEX = Regex("^[A-Z]{3}$")
        private val ISO_DATE_REGEX = Regex("^\\d{4}-\\d{2}-\\d{2}$")

        // Captures the `data:` payload of the `ds:1` AF_initDataCallback block.
        private val DS1_REGEX = Regex(
            "AF_initDataCallback\\(\\{key:\\s*'ds:1'[\\s\\S]*?data:([\\s\\S]*?),\\s*sideChannel:"
        )

        /**
         * callTimeout caps the whole call, body included, at 15 seconds. Timeouts surface as
         * exceptions caught by runCatching in verifyRoute.
         */
        fun defaultHttpClient(): OkHttpClient =
            OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(12, TimeUnit.SECONDS)
                .callTimeout(15, TimeUnit.SECONDS)
                .build()

        // -------------------------------------------------------------------
        // tfs builder.
        // -------------------------------------------------------------------

        fun buildGoogleFlightsTfsUrl(
            origin: String,
            destination: String,
            departure: String,
            returnDate: String? = null,
            currency: String = "EUR",
        ): String {
            // For ABC this encodes as 08 01 12 03 followed by the three letters.
            fun airport(code: String): List<Byte> {
                val inner = pbV(1, 1L) + pbB(2, code)
                return inner
            }

            val cleanReturn = returnDate?.takeIf { it.isNotBlank() }

            // The leg holds the date in field 2 and the from/to airports in fields 13 and 14. The
            // return leg below swaps the airports.
            val outbound = pbB(2, departure) + pbB(13, airport(origin)) + pbB(14, airport(destination))
            val inner = mutableListOf<Byte>()
            inner += pbV(1, 28L)              // [1,28]
            inner += pbV(2, 2L)               // [2,2]
            inner += pbB(3, outbound)         // outbound leg wrapped in tag 3
            if (cleanReturn != null) {
                val back = pbB(2, cleanReturn) + pbB(13, airport(destination)) + pbB(14, airport(origin))
                inner += pbB(3, back)         // return leg also tag 3
            }
            inner += pbV(8, 1L)
            inner += pbV(9, 1L)
            inner += pbV(14, 1L)
            // -1 as an unsigned varint takes ten bytes: nine FF then 01. The field 16 block below
            // is therefore key 82 01, length 0B and eleven bytes.
            val twentyOne = pbV(1, -1L)
            inner += pbB(16, twentyOne)
            // 1 when a return leg was added, 2 for one-way.
            inner += pbV(19, if (cleanReturn != null) 1L else 2L)

            val tfsBytes = inner.toByteArray()
            val tfs = Base64.getUrlEncoder().withoutPadding().encodeToString(tfsBytes)
            return "https://www.google.com/travel/flights/search?tfs=$tfs" +
                "&hl=en&gl=IE&curr=" + URLEncoder.encode(currency, "UTF-8")
        }

        // Tag / length-delimited protobuf wire-format encoders.

        internal fun pbB(field: Int, value: String): List<Byte> = pbB(field, value.toByteArray(Charsets.UTF_8))

        /**
         * Wire type 2: field 3 gives key 1A. The byte count follows as a varint, then the bytes.
         */
        internal fun pbB(field: Int, value: ByteArray): List<Byte> {
            val key = (field shl 3) or 2
            return pbVarint(key.toLong()) + pbVarint(value.size.toLong()) + value.toList()
        }

        internal fun pbB(field: Int, value: List<Byte>): List<Byte> = pbB(field, value.toByteArray())

        internal fun pbV(field: Int, value: Long): List<Byte> {
            val key = field shl 3
            return pbVarint(key.toLong()) + pbVarint(value)
        }

        /**
         * Example: 300 writes its low seven bits, 44, as AC with the continuation bit set. Then
         * 300 ushr 7 = 2 is written as the final 02. Zero yields the single byte 00.
         */
        internal fun pbVarint(input: Long): List<Byte> {
            val out = mutableListOf<Byte>()
            // Unsigned varint: 7 bits per byte, high bit set on all but the last byte.
            // Negative values are encoded as their 64-bit two's complement (10 bytes).
            var value = input
            while (true) {
                val bits = value and 0x7FL
                // ushr shifts in zeros, so negative inputs still reach zero and end the loop.
                val rest = value ushr 7
                if (rest == 0L) {
                    out += bits.toByte()
                    break
                }
                out += (bits or 0x80L).toByte()
                value = rest
            }
            return out
        }

        // -------------------------------------------------------------------
        // ds:1 parser.
        // -------------------------------------------------------------------

        fun parseGoogleFlightsDs1(
            html: String,
            origin: String,
            destination: String,
            maxStops: Int? = null,
        ): List<GfOffer> {
            // Each failure along the way yields an empty list rather than an exception.
            if (html.isBlank()) return emptyList()

            // The lazy groups stop at the first sideChannel after the ds:1 key, so only that
            // block's data value is captured.
            val match = DS1_REGEX.find(html) ?: return emptyList()

            // A parse exception becomes a null root. Unless asJsonList yields a list from it, the
            // function returns an empty list.
            val root = runCatching {
                MiniJson.parse(match.groupValues[1])
            }.getOrNull()

            val data = asJsonList(root) ?: return emptyList()
            val offers = mutableListOf<GfOffer>()

            // data[2]?.[0] and data[3]?.[0] — identical code, just two passes.
            for (outerIdx in listOf(2, 3)) {
                val outer = asJsonList(data.getOrNull(outerIdx))
                // Rows live at data[i][0]; a missing or non-list level skips the pass.
                val inner = asJsonList(outer?.getOrNull(0)) ?: continue
                for (row in inner) {
                    val rowArr = asJsonList(row) ?: continue
                    // Price is read from row[1][0][1], and rows without a finite, positive number
                    // there are dropped.
                    val priceArr = asJsonList(rowArr.getOrNull(1))
                    val price = asJsonList(priceArr?.getOrNull(0))
                    val priceEur = asJsonDouble(price?.getOrNull(1)) ?: continue
                    if (!priceEur.isFinite() || priceEur <= 0.0) continue

                    // row[0] is the itinerary: index 1 holds airline names and index 2 the
                    // segments. A missing segment list counts as zero stops, and the offer is
                    // kept.
                    val itinerary = asJsonList(rowArr.getOrNull(0)) ?: continue
                    val segmentsEl = asJsonList(itinerary.getOrNull(2)) ?: emptyList()
                    // Three segments give 2 stops, which is dropped when maxStops is 1.
                    val stopCount = (segmentsEl.size - 1).coerceAtLeast(0)
                    if (maxStops != null && stopCount > maxStops) continue

                    val airlineNames = asJsonList(itinerary.getOrNull(1))
                        ?.mapNotNull { asJsonString(it)?.takeIf(String::isNotBlank) }
                        ?: emptyList()

                    val flightNumbers = mutableListOf<String>()
                    val routePoints = mutableListOf<String>()

                    for (segment in segmentsEl) {
                        val seg = asJsonList(segment) ?: continue
                        val start = asJsonString(seg.getOrNull(3)).orEmpty()
                        val end = asJsonString(seg.getOrNull(6)).orEmpty()
                        // Only the first start is added, then every end, so legs A→B and B→C give
                        // A → B → C without repeating B.
                        if (routePoints.isEmpty() && start.isNotEmpty()) routePoints += start
                        if (end.isNotEmpty()) routePoints += end

                        val ident = asJsonList(seg.getOrNull(22))
                        val carrier = asJsonString(ident?.getOrNull(0)).orEmpty()
                        val number = asJsonString(ident?.getOrNull(1)).orEmpty()
                        // trim drops the space when one part is missing; if both parts are empty,
                        // no label is added.
                        val flightLabel = "$carrier $number".trim()
                        if (flightLabel.isNotEmpty()) flightNumbers += flightLabel
                    }

                    // Rounds to cents, ties to even: 123.456 becomes 12345.6, then 12346, then
                    // 123.46.
                    val rounded = Math.rint(priceEur * 100.0) / 100.0
                    // Fallback labels apply when no airline names or fewer than two route points
                    // were found.
                    offers += GfOffer(
                        priceEur = rounded,
                        carriersLabel = airlineNames.takeIf { it.isNotEmpty() }?.joinToString(" + ")
                            ?: "Google Flights Carrier",
                        flights = flightNumbers.take(4),
                        routeChain = if (routePoints.size >= 2) routePoints.joinToString(" → ")
                            else "$origin → $destination",
                        stops = stopCount,
                    )
                }
                // Do not break on the first outer list — data[2] and data[3] are scanned
                // independently and whatever they hold is appended.
            }

            // Sort cheapest first, truncate to top 5.
            offers.sortBy { it.priceEur }
            // Both passes compete, duplicates included. sortBy is stable, so equal prices keep
            // their scan order.
            return offers.take(5)
        }
    }
}
