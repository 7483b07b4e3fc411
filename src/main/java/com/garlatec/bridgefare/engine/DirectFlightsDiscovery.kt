/*
 * Finds the cheapest nonstop fares from one origin by sending one Kiwi query per discovery
 * corridor in parallel. It keeps only strictly single-segment itineraries, turns each into a
 * DirectFlightItem, and keeps the cheapest per destination. The price-sorted list is then
 * re-checked on Google Flights in up to two parallel rounds that share one set of ids, so no item
 * is queried twice. Any nonstop offer found replaces that item's price and flight details, and
 * verified items are ranked ahead of unverified ones. The companion functions keep no state and
 * are used by both search paths.
 */
package com.garlatec.bridgefare.engine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.time.Instant
import kotlin.math.round

class DirectFlightsDiscovery(
    private val kiwi: KiwiMcpClient,
    private val gfVerifier: GoogleFlightsVerifier,
) {
    /**
     * Runs inside coroutineScope, so every corridor query and verification is a child coroutine;
     * if one throws, its siblings are cancelled and the exception propagates. onStatus fires once
     * always, and a second time only when at least one fare survives.
     */
    suspend fun searchDirect(
        origin: String,
        baseDate: String,
        flexDays: Int = 3,
        wholeMonth: Boolean = false,
        tripType: DirectTripType = DirectTripType.ROUND_TRIP,
        stayNights: Int = 7,
        regionId: String = "all",
        currency: String = "EUR",
        bypassCache: Boolean = false,
        onStatus: (String) -> Unit = {},
    ): DirectSearchResult = coroutineScope {
        val started = System.nanoTime()
        val orig = origin.trim().uppercase()
        // Clamps the stay, so 0 becomes 1 and 90 becomes 60.
        val nights = stayNights.coerceIn(1, 60)
        // Whole-month mode ignores flexDays and passes zero flex on both sides.
        val flex = if (wholeMonth) 0 else flexDays
        val window = DateUtils.departureWindowBounds(baseDate, flex, flex, wholeMonth)

        // An unknown regionId falls back to the "all" bucket; if that is absent too, no queries
        // run and the result is empty.
        val corridors = AirportsCatalog.DISCOVERY_BUCKETS[regionId]
            ?: AirportsCatalog.DISCOVERY_BUCKETS["all"]
            ?: emptyList()

        onStatus("Scanning ${corridors.size} nonstop corridors from $orig…")

        // Every corridor query is started before any is awaited; awaitAll returns the batches in
        // corridor order.
        val batches = corridors.map { dest ->
            async {
                kiwi.queryDirectBucket(
                    orig,
                    dest,
                    window.winStart,
                    window.winEnd,
                    tripType,
                    nights,
                    bypassCache,
                )
            }
        }.awaitAll()

        // Keep only the cheapest direct fare per destination.
        val rollup = LinkedHashMap<String, DirectFlightItem>()
        // The strict less-than keeps the first-seen item on ties; for example, two LHR fares at
        // 80.00 leave the earlier one.
        for (itineraries in batches) {
            for (itinerary in itineraries) {
                if (!isStrictlyDirectItinerary(itinerary, tripType)) continue
                val item = normalizeDirectItinerary(itinerary, orig, tripType, nights, currency) ?: continue
                val existing = rollup[item.dest]
                if (existing == null || item.priceEur < existing.priceEur) {
                    rollup[item.dest] = item
                }
            }
        }

        val flights = rollup.values.sortedBy { it.priceEur }.toMutableList()
        val verifiedIds = HashSet<String>()

        if (flights.isNotEmpty()) {
            onStatus("Verifying Top 10 nonstop fares on Google Flights…")
            // The first round covers positions 0 to 9 of the price order.
            verifySubset(flights, currency, verifiedIds, bypassCache, (0 until minOf(10, flights.size)).toList())
            // Re-sorting is needed because verification can raise prices: an item listed at 50
            // that verifies at 120 may fall out of the top ten, letting an unchecked fare move in.
            flights.sortBy { it.priceEur }
            // Picks top-ten positions whose ids were not yet attempted, capped at six. Failed
            // attempts also count as attempted, so at most 16 Google Flights queries run per
            // search.
            val extras = (0 until minOf(10, flights.size))
                .filter { !verifiedIds.contains(flights[it].id) }
                .take(6)
            if (extras.isNotEmpty()) {
                verifySubset(flights, currency, verifiedIds, bypassCache, extras)
            }
            // Verified items come first by price, then unverified items by price.
            flights.sortWith(compareBy<DirectFlightItem> { if (it.gfVerified) 0 else 1 }.thenBy { it.priceEur })
        }

        val verifiedCount = flights.count { it.gfVerified }
        // Converts nanoseconds to seconds; the value is rounded to two decimals below.
        val elapsed = (System.nanoTime() - started) / 1_000_000_000.0
        DirectSearchResult(
            orig,
            window.winStart,
            window.winEnd,
            tripType,
            nights,
            corridors.size,
            verifiedCount,
            SplitTicketSolver.round2(elapsed),
            Instant.now().toString(),
            flights,
        )
    }

    /**
     * Checks one item on demand with the same call shape as verifySubset, but passes true where
     * verifySubset passes bypassCache. Returns the item unchanged when the check fails or yields
     * no nonstop offer.
     */
    suspend fun verifySingleDirect(item: DirectFlightItem, currency: String = "EUR"): DirectFlightItem {
        val gf = gfVerifier.verifyRoute(
            item.origin,
            item.dest,
            item.depDate,
            item.retDate,
            0,
            "EUR",
            true,
        )
        if (!gf.ok) return item
        // Takes the first zero-stop offer in the order Google Flights returned, which is not
        // necessarily the cheapest.
        val direct = gf.offers.find { it.stops == 0 } ?: return item
        return applyGfToDirect(item, direct, currency, gf.gfUrl)
    }

    // Verifies the given indices on Google Flights (each id only once) and applies any nonstop offer found.
    private suspend fun CoroutineScope.verifySubset(
        flights: MutableList<DirectFlightItem>,
        currency: String,
        verifiedIds: MutableSet<String>,
        bypassCache: Boolean,
        indices: List<Int>,
    ) {
        // Set.add returns false for ids already present, so this filter both removes duplicates
        // and marks ids as attempted before any query runs.
        val toVerify = indices.filter { verifiedIds.add(flights[it].id) }
        if (toVerify.isEmpty()) return
        // Each async result is paired with its list index so the update lands on the right slot.
        val updates = toVerify.map { index ->
            async {
                val item = flights[index]
                val gf = gfVerifier.verifyRoute(
                    item.origin,
                    item.dest,
                    item.depDate,
                    item.retDate,
                    0,
                    "EUR",
                    bypassCache,
                )
                // Failed or non-nonstop checks become null and are dropped by filterNotNull.
                if (!gf.ok) return@async null
                val direct = gf.offers.find { it.stops == 0 } ?: return@async null
                index to (gf to direct)
            }
        }.awaitAll().filterNotNull()

        // Writes happen sequentially after awaitAll, so no coroutine mutates the list
        // concurrently. The indices stay valid because the list is not reordered during this call.
        for ((index, found) in updates) {
            val (gf, direct) = found
            flights[index] = applyGfToDirect(flights[index], direct, currency, gf.gfUrl)
        }
    }

    companion object {
        /**
         * Requires zero stops, exactly one segment and at most two route points. The inbound leg
         * is checked only for round trips, where a missing inbound rejects the itinerary.
         */
        fun isStrictlyDirectItinerary(itinerary: KiwiItinerary, tripType: DirectTripType): Boolean {
            if (itinerary.outbound.stops > 0 ||
                itinerary.outbound.segments.size != 1 ||
                itinerary.outbound.route.size > 2
            ) {
                return false
            }
            if (tripType == DirectTripType.ROUND_TRIP) {
                val inbound = itinerary.inbound ?: return false
                if (inbound.stops > 0 || inbound.segments.size != 1 || inbound.route.size > 2) {
                    return false
                }
            }
            return true
        }

        fun normalizeDirectItinerary(
            itinerary: KiwiItinerary,
            origin: String,
            tripType: DirectTripType,
            nights: Int,
            outboundCurrency: String = "EUR",
        ): DirectFlightItem? {
            // Without an outbound segment nothing can be built.
            val outSeg = itinerary.outbound.segments.firstOrNull() ?: return null
            val retSeg = itinerary.inbound?.segments?.firstOrNull()
            // Uses the segment's destination, or else the second route point, normalised; for
            // example "lhr " becomes "LHR". Codes that are not three characters, or that equal the
            // origin, are rejected.
            val typedDest = outSeg.to
                .ifBlank { itinerary.outbound.route.getOrNull(1) ?: "" }
                .trim()
                .uppercase()
            if (typedDest.length != 3 || typedDest == origin) return null

            val destAirport = AirportsCatalog.findAirport(typedDest)
            // City and country fall back to catalog data, then to the code or "International".
            val destCity = outSeg.toCity.ifBlank { destAirport?.city ?: typedDest }
            val destCountry = outSeg.toCountry.ifBlank { destAirport?.country ?: "International" }
            val destName = destAirport?.name ?: "$destCity Airport"
            val region = AirportsCatalog.inferDestinationRegion(typedDest, destCountry)
            val distanceKm = AirportsCatalog.distanceKm(origin, typedDest)
            val priceEur = SplitTicketSolver.round2(itinerary.priceEur)
            // Rejects NaN, infinite, zero and negative prices after rounding.
            if (!priceEur.isFinite() || priceEur <= 0) return null

            val outDepRaw = itinerary.outbound.departureTime.ifBlank { outSeg.departureTime }
            val outArrRaw = itinerary.outbound.arrivalTime.ifBlank { outSeg.arrivalTime }
            // Keeps the yyyy-MM-dd prefix; a timestamp shorter than ten characters rejects the
            // item.
            val depDate = outDepRaw.take(10)
            if (depDate.length != 10) return null

            val retDepRaw = retSeg?.let {
                itinerary.inbound?.departureTime?.ifBlank { retSeg.departureTime }
            }
            val retArrRaw = retSeg?.let {
                itinerary.inbound?.arrivalTime?.ifBlank { retSeg.arrivalTime }
            }
            // Prefers the real inbound departure date. Round trips without one get depDate plus
            // nights, and one-way trips get null.
            val retDate = when {
                retDepRaw != null && retDepRaw.isNotBlank() -> retDepRaw.take(10)
                tripType == DirectTripType.ROUND_TRIP -> DateUtils.addDaysIso(depDate, nights)
                else -> null
            }

            // Falls back from carrier name to carrier code to a fixed label.
            val outCarrier = outSeg.carrierName.ifBlank { outSeg.carrier.ifBlank { "Direct Carrier" } }
            val outCarrierCode = outSeg.carrier
            val outNumber = outSeg.flightNumber.ifBlank { "$outCarrierCode Direct".trim() }
            val retCarrier = retSeg?.let {
                it.carrierName.ifBlank { retSeg.carrier.ifBlank { outCarrier } }
            }
            val retCarrierCode = retSeg?.carrier
            val retNumber = retSeg?.let {
                it.flightNumber.ifBlank { "$retCarrierCode Direct".trim() }
            }
            // Blank names are dropped and duplicates merged: the same airline both ways gives one
            // name, otherwise "A / B".
            val carriers = buildList {
                add(outCarrier)
                if (retCarrier != null) add(retCarrier)
            }.filter { it.isNotBlank() }
                .distinct()
                .joinToString(" / ")

            // Nights come from the actual date difference, with a minimum of 1, falling back to
            // the requested stay if no difference is available. One-way trips get 0.
            val nightsUsed = if (retDate != null) {
                maxOf(1, DateUtils.diffDaysIso(depDate, retDate)?.toInt() ?: nights)
            } else {
                0
            }
            // Price per 1000 km, rounded to one decimal.
            val perKm = if (distanceKm != null && distanceKm > 0) {
                // Round trips divide by twice the distance. For example, 200 EUR over 1000 km
                // round trip gives 200 / 2000 × 1000 = 100.0, and 99 EUR one-way over 1500 km
                // gives 66.0.
                round(
                    (priceEur / (if (tripType == DirectTripType.ROUND_TRIP) distanceKm * 2.0 else distanceKm.toDouble())) * 1000.0 * 10.0
                ) / 10.0
            } else null

            // The id joins origin, destination, departure date and return date (or "ow"), and it
            // is the key verifySubset deduplicates on.
            val retKey = retDate ?: "ow"
            val id = "direct_${origin}_${typedDest}_${depDate}_$retKey"
            return DirectFlightItem(
                id,
                origin,
                typedDest,
                destCity,
                destCountry,
                destName,
                region,
                tripType,
                nightsUsed,
                depDate,
                retDate,
                priceEur,
                priceEur,
                false,
                null,
                carriers,
                outCarrier,
                outNumber,
                outDepRaw,
                outArrRaw,
                if (outSeg.durationSeconds > 0) outSeg.durationSeconds else itinerary.outbound.durationSeconds,
                retCarrier,
                retNumber,
                retDepRaw,
                retArrRaw,
                retSeg?.durationSeconds ?: 0,
                distanceKm,
                perKm,
                itinerary.bookingUrl?.takeIf { url -> url.startsWith("https://") },
                GoogleFlightsVerifier.buildGoogleFlightsTfsUrl(
                    origin,
                    typedDest,
                    depDate,
                    retDate,
                    outboundCurrency,
                ),
                DateUtils.kayakRtUrl(origin, typedDest, depDate, retDate, true),
                DateUtils.tripRtUrl(origin, typedDest, depDate, retDate, true, outboundCurrency),
            )
        }

        /**
         * Marks the item as verified, takes the offer's price and recomputes the per-1000-km
         * figure with it.
         */
        fun applyGfToDirect(
            item: DirectFlightItem,
            gfOffer: GfOffer,
            outboundCurrency: String,
            gfUrl: String,
        ): DirectFlightItem {
            val price = gfOffer.priceEur
            // A null or non-positive distance makes the per-km value null instead of dividing by
            // zero.
            val distance = item.distanceKm?.takeIf { it > 0 }
            // Price per 1000 km, rounded to one decimal.
            val perKm = if (distance != null) {
                val divisor = if (item.tripType == DirectTripType.ROUND_TRIP) distance * 2.0 else distance.toDouble()
                round((price / divisor) * 1000.0 * 10.0) / 10.0
            } else null

            // The offer's carriers and first flight replace the item's only when present; a blank
            // gfUrl is rebuilt from the item's route and dates.
            val carriersLabel = gfOffer.carriersLabel.ifBlank { item.carriersLabel }
            val outFlight = gfOffer.flights.firstOrNull() ?: item.outFlight
            val googleUrl = gfUrl.ifBlank {
                GoogleFlightsVerifier.buildGoogleFlightsTfsUrl(
                    item.origin,
                    item.dest,
                    item.depDate,
                    item.retDate,
                    outboundCurrency,
                )
            }

            // copy leaves dates, route and the return leg's details as they were.
            return item.copy(
                priceEur = price,
                gfVerified = true,
                gfPriceEur = price,
                carriersLabel = carriersLabel,
                outFlight = outFlight,
                eurPer1000Km = perKm,
                gfUrl = googleUrl,
            )
        }
    }
}
