/*
 * Finds, for each of six rolling monthly windows, the cheapest way to reach the destination by
 * splitting the trip into two round-trips through a corridor hub, and compares it with a single
 * direct round-trip. Each month builds its unverified draft at the same time as the others, at
 * most three months at once: one baseline query, then for every hub an outer origin↔hub search and
 * an inner hub↔destination search whose results are paired by dates. All drafts must finish before
 * verification starts. The unique legs from all months are then re-priced in parallel through the
 * flight verifier. That verified price map must be complete before each month's winner is chosen
 * by pricing tier and then by fare.
 */
package com.garlatec.bridgefare.engine

import java.time.Instant
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Scans the next 6 monthly windows: for each month a single-ticket baseline and split-ticket candidates
 * via corridor hubs are queried on Kiwi, then every leg is verified on live Google Flights.
 */
class RollingSixMonthScanner(
    private val kiwi: KiwiMcpClient,
    private val gfVerifier: GoogleFlightsVerifier,
) {
    /**
     * Holds one month's unverified result: the baseline is null when the baseline query returned
     * nothing, and the candidates are at most two split options, cheapest first.
     */
    private data class MonthDraft(
        val config: RollingMonthConfig,
        val baseline: TicketSummary?,
        val candidates: List<SplitOption>,
    )

    /**
     * Runs inside coroutineScope, so it returns only after every child async finishes, and a
     * failure in any child cancels the rest and is rethrown here.
     */
    suspend fun scanNextSixMonths(
        origin: String,
        dest: String,
        destNights: Int = 10,
        hubs: List<String> = emptyList(),
        currency: String = "EUR",
        bypassCache: Boolean = false,
        onStatus: (String) -> Unit = {},
    ): MonthlyScanResult = coroutineScope {
            // The runtime at the end divides the elapsed nanoseconds by 1e9.
            val startedNs = System.nanoTime()
            // Origin and destination are normalized so the hub filter below can compare them
            // against the hub codes as plain strings.
            val o = origin.trim().uppercase()
            val d = dest.trim().uppercase()
            // Clamps the stay at the destination, for example 0 becomes 1 and 60 becomes 45.
            val nT = destNights.coerceIn(1, 45)
            // Keeps at most four distinct three-letter hubs that differ from both endpoints, for
            // example [" lis", "LIS", "MAD"] with origin MAD gives [LIS].
            val hubList = hubs.map { it.trim().uppercase() }.filter { it.length == 3 && it != o && it != d }.distinct().take(4)
            // Recommended hubs are used only when the caller's list is empty after filtering, and
            // they are cut to four without the length or endpoint checks.
            val activeHubs = hubList.ifEmpty { AirportsCatalog.recommendCorridorHubs(o, d).take(4) }
            // The status message below calls first() and last(), so the config list must not be
            // empty.
            val configs = DateUtils.rollingSixMonthConfigs()
            // Counts Kiwi requests: one baseline per month, two per hub, and one more for each
            // fallback search.
            var queries = 0

            onStatus.invoke("Scanning next 6 months (${configs.first().label} – ${configs.last().label})…")

            // Build all 6 month drafts (baseline + corridor candidates), at most 3 months at a time
            val monthGate = Semaphore(3)
            val monthDrafts = configs.map { config ->
                async {
                    monthGate.withPermit {
                        // The outer trip must last longer than the inner one, for example nT=10
                        // gives outer stays of 12 to 15 nights.
                        val minN = maxOf(1, nT + 2)
                        val maxN = maxOf(minN, nT + 5)
                        // The inner departure window is shifted from one day after the window
                        // start to three days after its end, matching the 1–3 day gap allowed
                        // after the outer arrival.
                        val innerStart = DateUtils.addDaysIso(config.winStart, 1)
                        val innerEnd = DateUtils.addDaysIso(config.winEnd, 3)

                        queries++
                        val baseRes = kiwi.queryRoundtripRange(
                            originIata = o, destIata = d,
                            outboundDateIso = config.winStart, outboundDateToIso = config.winEnd,
                            nightsFrom = nT, nightsTo = nT,
                            flexDays = 0, bypassCache = bypassCache,
                        )
                        // Only the first returned result becomes the baseline.
                        val anchor = baseRes.firstOrNull()
                        // take(10) keeps the date part of an ISO timestamp. When there is no
                        // result, or the date is blank, the month's anchor date is used.
                        val baseOutDate = anchor?.outbound?.departureTime?.take(10)?.ifBlank { null } ?: config.anchorDep
                        // Without a return date, the baseline is assumed to return nT days after
                        // departure.
                        val baseInDate = anchor?.inbound?.departureTime?.take(10)?.ifBlank { null } ?: DateUtils.addDaysIso(baseOutDate, nT.toLong())
                        val baseline = if (anchor != null) {
                            SplitTicketSolver.extractTicketSummary(
                                anchor, "1-Ticket", "Single-Ticket ($o ↔ $d)",
                                o, d, baseOutDate, baseInDate, currency,
                            )
                        } else null

                        // Each hub is searched in its own coroutine while the month still holds
                        // its permit.
                        val candidates = activeHubs.map { hubCode ->
                            async {
                                // The hub entry supplies the city and transit regime stored on the
                                // split option.
                                val ho = AirportsCatalog.hubEntry(hubCode)
                                queries += 2

                                // Both searches start before either is awaited, so they overlap.
                                val outerDeferred = async {
                                    kiwi.queryRoundtripRange(
                                        originIata = o, destIata = hubCode,
                                        outboundDateIso = config.winStart, outboundDateToIso = config.winEnd,
                                        nightsFrom = minN, nightsTo = maxN,
                                        flexDays = 0, bypassCache = bypassCache,
                                    )
                                }
                                val innerDeferred = async {
                                    kiwi.queryRoundtripRange(
                                        originIata = hubCode, destIata = d,
                                        outboundDateIso = innerStart, outboundDateToIso = innerEnd,
                                        nightsFrom = nT, nightsTo = nT,
                                        flexDays = 0, bypassCache = bypassCache,
                                    )
                                }
                                val outerRes = outerDeferred.await()
                                val innerRes = innerDeferred.await()

                                var bestSplit: SplitOption? = null

                                // Pair each outer ticket with an inner ticket that starts and ends 1–3 days inside it
                                for (out in outerRes) {
                                    // Each outer ticket supplies its outbound departure and
                                    // arrival dates and its return departure. A missing return
                                    // arrival is assumed to be one day after the return departure.
                                    val t1Out = out.outbound.departureTime.take(10)
                                    val t1Arr = out.outbound.arrivalTime.take(10).ifBlank { t1Out }
                                    val t1RetOut = out.inbound?.departureTime?.take(10) ?: ""
                                    val t1RetArr = out.inbound?.arrivalTime?.take(10)?.ifBlank { null } ?: DateUtils.addDaysIso(t1RetOut, 1)
                                    // ISO dates compare correctly as strings, so this skips outer
                                    // tickets that depart outside the month window or have no
                                    // return date.
                                    if (t1Out.isBlank() || t1Out < config.winStart || t1Out > config.winEnd || t1RetOut.isBlank()) continue

                                    for (inn in innerRes) {
                                        val t2Out = inn.outbound.departureTime.take(10)
                                        val t2Arr = inn.outbound.arrivalTime.take(10).ifBlank { t2Out }
                                        val t2RetOut = inn.inbound?.departureTime?.take(10) ?: ""
                                        val t2RetArr = inn.inbound?.arrivalTime?.take(10)?.ifBlank { t2RetOut } ?: ""
                                        if (t2Out.isBlank() || t2RetOut.isBlank()) continue

                                        // gapOut counts the days from arriving at the hub to
                                        // boarding the inner flight, and gapRet counts the days
                                        // from the inner return landing to the outer return
                                        // leaving. A date that cannot be parsed skips the pair.
                                        val gapOut = DateUtils.diffDaysIso(t1Arr, t2Out)?.toInt() ?: continue
                                        val gapRet = DateUtils.diffDaysIso(t2RetArr, t1RetOut)?.toInt() ?: continue
                                        // Both layovers must be 1 to 3 days, for example arriving
                                        // at the hub on day 0 and flying on day 2 gives gapOut 2.
                                        if (gapOut !in 1..3 || gapRet !in 1..3) continue

                                        // The -99 default makes an unparseable stay fail the check
                                        // below.
                                        val seqStayRet = DateUtils.diffDaysIso(t2Arr, t2RetOut)?.toInt() ?: -99
                                        val seqStayLeg = DateUtils.diffDaysIso(t2Out, t2RetOut)?.toInt() ?: -99
                                        // A pair passes if either measure of the inner stay is
                                        // within one night of nT, so with nT=10 a stay of 9, 10 or
                                        // 11 is accepted.
                                        if (kotlin.math.abs(seqStayRet - nT) > 1 && kotlin.math.abs(seqStayLeg - nT) > 1) continue

                                        val yourFirst = SplitTicketSolver.extractTicketSummary(
                                            out, "T1", "Outer: $o ↔ $hubCode",
                                            o, hubCode, t1Out, t1RetOut, currency,
                                        )
                                        val yourSecond = SplitTicketSolver.extractTicketSummary(
                                            inn, "T2", "Inner: $hubCode ↔ $d (${nT}n)",
                                            hubCode, d, t2Out, t2RetOut, currency,
                                        )
                                        // The split price is the two fares added and rounded to
                                        // two decimals.
                                        val total = SplitTicketSolver.round2(yourFirst.fareEur + yourSecond.fareEur)

                                        // Only the cheapest pairing per hub is kept. On a tie, the
                                        // pairing found first stays.
                                        if (bestSplit == null || total < bestSplit!!.totalFareEur) {
                                            // The total stay runs from the outer departure to the
                                            // outer return arrival and is never less than nT.
                                            // Without dates it is estimated as nT plus both gaps
                                            // plus one.
                                            val stay = maxOf(nT, DateUtils.diffDaysIso(t1Out, t1RetArr)?.toInt() ?: (nT + gapOut + gapRet + 1))
                                            // The fare is passed twice with a zero saving and
                                            // marked unverified. Google Flights verification later
                                            // replaces these values.
                                            bestSplit = SplitOption(
                                                "month_${config.key}_${hubCode}_${t1Out}",
                                                1, o, d,
                                                hubCode, ho.city, ho.transitRegime,
                                                t1Out, t2Out, t2RetOut,
                                                t1RetOut, t1RetArr,
                                                nT, gapOut, gapRet, stay,
                                                total, total, 0.0,
                                                PricingSource.KIWI_UNVERIFIED, 0, false,
                                                listOf(yourFirst, yourSecond),
                                            )
                                        }
                                    }
                                }

                                // Returns the best pairing as it is, or null when there were no
                                // outer tickets to build a fallback from.
                                if (bestSplit != null || outerRes.isEmpty()) {
                                    bestSplit
                                } else {
                                    // Fallback: query an inner ticket dated inside the first outer ticket
                                    val out = outerRes[0]
                                    val t1Out = out.outbound.departureTime.take(10).ifBlank { config.anchorDep }
                                    val t1Arr = out.outbound.arrivalTime.take(10).ifBlank { t1Out }
                                    // A missing outer return departure is assumed to be nT+2 days
                                    // after arriving at the hub.
                                    val t1RetOut = out.inbound?.departureTime?.take(10)?.ifBlank { null } ?: DateUtils.addDaysIso(t1Arr, (nT + 2).toLong())
                                    val t1RetArr = out.inbound?.arrivalTime?.take(10)?.ifBlank { null } ?: DateUtils.addDaysIso(t1RetOut, 1)

                                    queries++
                                    val innerStartFb = DateUtils.addDaysIso(t1Arr, 1)
                                    val innerEndFb = DateUtils.addDaysIso(t1Arr, 2)
                                    val innerRetStartFb = DateUtils.addDaysIso(t1RetOut, -2)
                                    val innerRetEndFb = DateUtils.addDaysIso(t1RetOut, -1)

                                    val fallbackInnerRes = kiwi.queryRoundtripRange(
                                        originIata = hubCode, destIata = d,
                                        outboundDateIso = innerStartFb, outboundDateToIso = innerEndFb,
                                        returnDateIso = innerRetStartFb, returnDateToIso = innerRetEndFb,
                                        flexDays = 0, bypassCache = bypassCache,
                                    )
                                    val matchedInner = fallbackInnerRes.firstOrNull()

                                    if (matchedInner != null) {
                                        val t2Out = matchedInner.outbound.departureTime.take(10).ifBlank { DateUtils.addDaysIso(t1Arr, 1) }
                                        val t2RetOut = matchedInner.inbound?.departureTime?.take(10)?.ifBlank { null } ?: DateUtils.addDaysIso(t2Out, nT.toLong())
                                        // This is the inner return's arrival back at the hub,
                                        // which is used to compute gapRet. It falls back to the
                                        // inner return's departure date.
                                        val t2Arr = matchedInner.inbound?.arrivalTime?.take(10)?.ifBlank { null } ?: t2RetOut

                                        val yourFirst = SplitTicketSolver.extractTicketSummary(out, "T1", "Outer: $o ↔ $hubCode", o, hubCode, t1Out, t1RetOut, currency)
                                        val yourSecond = SplitTicketSolver.extractTicketSummary(matchedInner, "T2", "Inner: $hubCode ↔ $d (${nT}n)", hubCode, d, t2Out, t2RetOut, currency)
                                        val total = SplitTicketSolver.round2(yourFirst.fareEur + yourSecond.fareEur)

                                        // Here the gaps are clamped to at least one day instead of
                                        // being filtered, and a missing stay falls back to nT+3.
                                        bestSplit = SplitOption(
                                            "month_${config.key}_${hubCode}_${t1Out}",
                                            1, o, d,
                                            hubCode, ho.city, ho.transitRegime,
                                            t1Out, t2Out, t2RetOut,
                                            t1RetOut, t1RetArr,
                                            nT,
                                            maxOf(1, DateUtils.diffDaysIso(t1Arr, t2Out)?.toInt() ?: 1),
                                            maxOf(1, DateUtils.diffDaysIso(t2Arr, t1RetOut)?.toInt() ?: 1),
                                            maxOf(nT, DateUtils.diffDaysIso(t1Out, t1RetArr)?.toInt() ?: (nT + 3)),
                                            total, total, 0.0,
                                            PricingSource.KIWI_UNVERIFIED, 0, false,
                                            listOf(yourFirst, yourSecond),
                                        )
                                    }
                                    // Still null when the fallback search found nothing.
                                    bestSplit
                                }
                            }
                        }.awaitAll().filterNotNull().sortedBy { it.totalFareEur }.take(2)

                        MonthDraft(config, baseline, candidates)
                    }
                }
            }
            // Verification waits until every month's draft is finished.
            val drafts = monthDrafts.awaitAll()

            // Verify every leg of the month candidates (+ their baselines) against Google Flights in parallel
            onStatus.invoke("Verifying all 6 monthly winners on live Google Flights…")
            // Keying by legKey removes duplicate legs shared between months or hubs, and
            // putIfAbsent keeps the first one seen.
            val legsToVerify = mutableMapOf<String, TicketSummary>()
            for (draft in drafts) {
                draft.baseline?.let { legsToVerify.putIfAbsent(SplitTicketSolver.legKey(it), it) }
                for (cand in draft.candidates) {
                    for (leg in cand.tickets) {
                        legsToVerify.putIfAbsent(SplitTicketSolver.legKey(leg), leg)
                    }
                }
            }

            // Each unique leg is verified once, all concurrently and without a limit. Only results
            // with ok set and at least one offer enter the map, so any other leg keeps its
            // unverified price.
            val verifiedMap = HashMap<String, GfVerifyResult>()
            legsToVerify.entries.map { entry ->
                async {
                    val tk = entry.value
                    val res = gfVerifier.verifyRoute(
                        tk.origin, tk.dest,
                        tk.depDate, tk.retDate,
                        null, "EUR", bypassCache,
                    )
                    if (res.ok && res.offers.isNotEmpty()) entry.key to res else null
                }
            }.awaitAll().filterNotNull().forEach { (k, res) ->
                verifiedMap[k] = res
            }

            // Build champions
            val champions = mutableListOf<MonthChampion>()
            for (draft in drafts) {
                // A month without split candidates gets no champion even if it has a baseline, so
                // fewer than six months can be returned.
                if (draft.candidates.isEmpty()) continue
                // The baseline is re-priced when its leg verified, and otherwise left unchanged.
                val vBase = draft.baseline?.let { b ->
                    verifiedMap[SplitTicketSolver.legKey(b)]?.let { res -> SplitTicketSolver.applyGfToTicket(b, res, currency) } ?: b
                }
                // anchorRef is 0.0 when there is no baseline or its fare is not positive.
                val anchorRef = vBase?.fareEur?.takeIf { it > 0 } ?: 0.0

                // Each candidate is re-priced from the shared verified map against the baseline
                // reference.
                val verifiedCandidates = draft.candidates.map { cand ->
                    SplitTicketSolver.applyGfToOption(cand, verifiedMap, anchorRef, currency)
                }

                // Lowest pricing tier first, then lowest price
                val sorted = verifiedCandidates.sortedWith(
                    compareBy({ it.pricingSource.tier }, { it.totalFareEur })
                )
                // Months without candidates were skipped, so sorted has at least one element for
                // first().
                champions.add(
                    MonthChampion(
                        monthKey = draft.config.key,
                        monthLabel = draft.config.label,
                        option = sorted.first(),
                        singleTicketBaseline = vBase,
                    )
                )
            }

            // Elapsed time is rounded to two decimals, for example 12,345,678,901 ns gives 12.35
            // seconds.
            val totalSec = SplitTicketSolver.round2((System.nanoTime() - startedNs) / 1e9)
            // gfVerifiedLegs counts only legs that verified with offers, not every
            // verification request.
            MonthlyScanResult(
                origin = o,
                dest = d,
                destNights = nT,
                hubs = activeHubs,
                uniqueLegQueries = queries,
                gfVerifiedLegs = verifiedMap.size,
                elapsedSeconds = totalSec,
                verifiedAtUtc = Instant.now().toString(),
                months = champions,
            )
        }
}
