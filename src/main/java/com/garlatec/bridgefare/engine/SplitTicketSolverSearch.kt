/*
 * Runs a split-ticket fare search. It first prices a one-ticket round trip between origin and
 * destination as the baseline, then searches every bridge hub in parallel for split options and
 * keeps the 25 cheapest. The best of these are then re-priced on Google Flights. Leg checks go
 * through fetchLegBatch, which shares a set of already requested leg keys and a result map with
 * the caller, so each leg key is requested at most once per search. Verified prices are applied in
 * up to three passes, each followed by a re-sort, before savings and ranks are set.
 */
package com.garlatec.bridgefare.engine

import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.jvm.internal.Ref

// Verifies every leg not seen before in parallel and stores the results by leg key.
private suspend fun CoroutineScope.fetchLegBatch(
    legs: MutableSet<String>,
    solver: SplitTicketSolver,
    bypassCache: Boolean,
    gfResults: MutableMap<String, GfVerifyResult>,
    summaries: List<TicketSummary>
) {
    // Keeps insertion order and skips legs whose key is already in legs. The key is added before
    // the fetch, so a leg whose verify call yields null is not asked for again in later batches.
    val toFetch = LinkedHashMap<String, TicketSummary>()
    for (ticket in summaries) {
        val key = SplitTicketSolver.legKey(ticket)
        if (legs.add(key)) toFetch[key] = ticket
    }
    if (toFetch.isEmpty()) return
    // Starts one async verify per new leg and drops null results. Each remaining result is stored
    // under the key it carries itself.
    val results = toFetch
        .map { (key, ticket) ->
            async { solver.fetchLegBatchVerify(ticket, bypassCache) }
        }
        .awaitAll()
        .filterNotNull()
    for ((key, result) in results) gfResults[key] = result
}

internal suspend fun CoroutineScope.runSplitSearch(
    origin: String, dest: String, destNights: Int,
    baseDate: String?, depMinusDays: Int, depPlusDays: Int, wholeMonth: Boolean,
    outBuffers: List<Int>, retBuffers: List<Int>, hubs: List<String>,
    onStatus: (String) -> Unit, solver: SplitTicketSolver, bypassCache: Boolean, currency: String
): SplitSearchResult {
    val startedPerf = System.nanoTime()
    val o = origin.trim().uppercase()
    val d = dest.trim().uppercase()
    // Stay length is clamped to 1..45 nights, so 0 becomes 1 and 60 becomes 45.
    val nDest = destNights.coerceIn(1, 45)

    val bounds = DateUtils.departureWindowBounds(baseDate.orEmpty(), depMinusDays, depPlusDays, wholeMonth)
    // Only buffers 0 to 3 survive, deduplicated and sorted: [5, 2, 2, 0] gives [0, 2], so outMin
    // is 0 and outMax is 2. An empty result falls back to [1, 2, 3].
    val obuf = outBuffers.filter { it in 0..3 }.distinct().sorted().ifEmpty { listOf(1, 2, 3) }
    val rbuf = retBuffers.filter { it in 0..3 }.distinct().sorted().ifEmpty { listOf(1, 2, 3) }

    val outMin = obuf.first()
    val outMax = obuf.last()
    val b1Min = rbuf.first()
    val b1Max = rbuf.last()

    // Hubs must be three-letter codes other than origin and destination. After dedup at most
    // MAX_ACTIVE_HUBS are kept, and corridor hubs are recommended only when none remain.
    val hubList = hubs.map { it.trim().uppercase() }
        .filter { it.length == 3 && it != o && it != d }
        .distinct()
        .take(AirportsCatalog.MAX_ACTIVE_HUBS)
        .ifEmpty { AirportsCatalog.recommendCorridorHubs(o, d) }

    onStatus("Scanning baseline & ${hubList.size} bridge hubs on Kiwi…")

    // ─── Baseline 1-Ticket Fetch ──────────────────────────────────────────────
    val kiwiClient = solver.kiwi
    // A window whose start equals its end is an exact date, which fixes the return date at start
    // plus nDest days.
    val exactRt = bounds.winStart == bounds.winEnd
    val r1Date = if (exactRt) DateUtils.addDaysIso(bounds.winStart, nDest) else null
    
    var baselineSearches = 1
    var kResult = kiwiClient.queryRoundtripRange(
        o, d, bounds.winStart, bounds.winEnd, r1Date, null, nDest, nDest, 0, bypassCache
    )
    // Only an exact-date search that found nothing is retried, once, with the night limits left
    // null; the retry adds one to the baseline search count.
    if (kResult.isEmpty() && exactRt) {
        baselineSearches += 1
        kResult = kiwiClient.queryRoundtripRange(
            o, d, bounds.winStart, bounds.winEnd, DateUtils.addDaysIso(bounds.winStart, nDest), null, null, null, 1, bypassCache
        )
    }
    
    val bestKiwi1 = kResult.firstOrNull()
    var depISO = bounds.winStart
    if (bestKiwi1 != null) {
        // The first ten characters of the departure time are used as the ISO date; if they are
        // missing or blank, the window start is kept.
        val takeOut = bestKiwi1.outbound?.departureTime?.take(10)
        if (!takeOut.isNullOrBlank()) depISO = takeOut
    }
    val takeRet = bestKiwi1?.inbound?.departureTime?.take(10)
    // Without an inbound time, the return date is the departure date plus nDest days.
    val retISO = if (!takeRet.isNullOrBlank()) takeRet else DateUtils.addDaysIso(depISO, nDest)

    // With no Kiwi result, this placeholder has a fare of 0.0. Unless Google Flights prices it,
    // that keeps baseEur at 0, so savings stay 0.0 and no baseline is returned.
    val baseline1T = bestKiwi1?.let {
        SplitTicketSolver.extractTicketSummary(
            it, "1-Ticket", "Protected 1-Ticket ($o ↔ $d)",
            o, d, depISO, retISO, currency
        )
    } ?: TicketSummary(
        "1-Ticket", "Protected 1-Ticket ($o ↔ $d)",
        o, d, depISO, retISO,
        "Single-Ticket Alliance", listOf("$o-$d"), "$o → $d",
        1, 0.0, null, null, false,
        GoogleFlightsVerifier.buildGoogleFlightsTfsUrl(o, d, depISO, retISO, currency),
        DateUtils.kayakRtUrl(o, d, depISO, retISO),
        DateUtils.tripRtUrl(o, d, depISO, retISO, currency = currency)
    )

    val gfChecks = mutableSetOf<String>()
    val gfResults = mutableMapOf<String, GfVerifyResult>()

    // ─── Fan-out Over All Hub Offsets ─────────────────────────────────────────
    var totalSearches = baselineSearches
    // Strict mode needs an exact date and exactly one outbound and one return buffer.
    val useStrict = exactRt && obuf.size == 1 && rbuf.size == 1
    
    val hubResults = hubList.map { hub ->
        async {
            // Each hub gets its own fresh IntRef and an ObjectRef holding the baseline. Every hub
            // adds one to totalSearches, whatever it returns.
            collectHubSplitOptions(
                hub, useStrict, obuf, rbuf, bounds, nDest, Ref.IntRef(),
                outMin, b1Min, outMax, b1Max,
                solver, d, bypassCache, o, currency, Ref.ObjectRef<TicketSummary>().apply { element = baseline1T }
            ).also { totalSearches += 1 }
        }
    }.awaitAll().flatten().sortedBy { it.totalFareEur }.take(25).toMutableList()

    // ─── Google Flights Greedy First-Pass Verification ───────────────────────
    val topOptions = hubResults.take(10)
    // With no split options, only the baseline leg is verified. Otherwise the baseline and every
    // ticket of the ten cheapest options go in one batch.
    if (hubResults.isEmpty()) {
        fetchLegBatch(gfChecks, solver, bypassCache, gfResults, listOf(baseline1T))
    } else {
        onStatus("Verifying Top 10 split options on live Google Flights…")
        val toFetch = buildList {
            add(baseline1T)
            topOptions.forEach { opt -> addAll(opt.tickets) }
        }
        fetchLegBatch(gfChecks, solver, bypassCache, gfResults, toFetch)
    }

    var activeBaseline = baseline1T
    val gBaseAttempt = gfResults[SplitTicketSolver.legKey(baseline1T)]
    if (gBaseAttempt != null) activeBaseline = SplitTicketSolver.applyGfToTicket(baseline1T, gBaseAttempt, currency)
    
    val baseEur = activeBaseline.fareEur
    
    // Apply to preload
    for (i in topOptions.indices) {
        // hubResults is still in fare order here, so its first indices hold the same options as
        // topOptions.
        hubResults[i] = SplitTicketSolver.applyGfToOption(hubResults[i], gfResults, baseEur, currency)
    }
    // Verified fares can change totals, so the list is re-sorted before later rounds pick
    // candidates.
    if (hubResults.size > 1) hubResults.sortBy { it.totalFareEur }

    // Live-expansion logic (Max 2 Rounds)
    for (round in 0 until 2) {
        // Each round takes up to 8 options in the current top ten that have no Google Flights
        // attempt yet, such as ones moved up by the last re-sort.
        val emitIdx = hubResults.take(10).withIndex()
            .filter { !it.value.gfAttempted }
            .map { it.index }
            .take(8)
            
        if (emitIdx.isEmpty()) break
        
        onStatus("Verifying ${emitIdx.size} additional candidates on Google Flights…")
        val batchTickets = mutableListOf<TicketSummary>()
        emitIdx.forEach { i -> batchTickets.addAll(hubResults[i].tickets) }
        fetchLegBatch(gfChecks, solver, bypassCache, gfResults, batchTickets)

        for (idx in emitIdx) {
            hubResults[idx] = SplitTicketSolver.applyGfToOption(hubResults[idx], gfResults, baseEur, currency)
        }
        if (hubResults.size > 1) hubResults.sortBy { it.totalFareEur }
    }

    // Savings versus the 1-ticket baseline
    for (i in hubResults.indices) {
        // A baseline fare of zero or less gives 0.0 savings. A baseline of 400 and a total of
        // 310.5 gives 89.5.
        hubResults[i] = hubResults[i].copy(
            savingsEur = if (baseEur > 0) SplitTicketSolver.round2(baseEur - hubResults[i].totalFareEur) else 0.0
        )
    }

    // Sort if anything was verified on Google Flights
    if (gfResults.isNotEmpty()) {
        // Equal totals put the option with fewer tickets first.
        hubResults.sortWith(compareBy<SplitOption> { it.totalFareEur }.thenBy { it.tickets.size })
    }

    // Assign ranks in final order
    val ranked = hubResults.mapIndexed { idx, value ->
        value.copy(rank = idx + 1)
    }

    // Elapsed nanoseconds are divided by one billion to get seconds.
    val duration = SplitTicketSolver.round2((System.nanoTime() - startedPerf) / 1_000_000_000.0)
    val searchedOn = Instant.now().toString()

    // uniqueLegQueries counts the baseline searches plus one per hub, and the baseline is returned
    // only when its fare is positive.
    return SplitSearchResult(
        query = SplitSearchQuery(o, d, bounds.baseDate, bounds.winStart, bounds.winEnd, bounds.wholeMonth, nDest, obuf, rbuf, hubList),
        uniqueLegQueries = totalSearches, gfVerifiedLegs = gfResults.size,
        elapsedSeconds = duration, verifiedAtUtc = searchedOn,
        singleTicketBaseline = if (baseEur > 0) activeBaseline else null,
        results = ranked
    )
}
