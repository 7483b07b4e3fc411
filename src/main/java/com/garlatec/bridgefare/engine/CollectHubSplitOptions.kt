/*
 * Builds split-ticket candidates for one hub by fetching outer (orig ↔ hub) and inner (hub ↔ dst)
 * round trips concurrently, then testing every outer/inner pair. A pair is kept only if its
 * stopover gaps are in the buffer lists, same-day connections leave at least four hours, and the
 * inner stay is within one day of nStay. Flexible dates use range queries plus at most one extra
 * inner query, while the exact mode builds fixed dates from the first buffer values. queryCount is
 * shared with the caller and grows by one for each query issued. Pairs with the same outer date
 * and buffer pair are merged, keeping the cheapest.
 */
package com.garlatec.bridgefare.engine

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Pairs one hub's outer (orig ↔ hub) and inner (hub ↔ dst) round-trip itineraries within the buffers
 * into split candidates (not sorted by price here; the caller sorts them).
 */
internal suspend fun CoroutineScope.collectHubSplitOptions(
    hubCode: String,
    singleExactDayAndBuffer: Boolean,
    outBufs: List<Int>,
    retBufs: List<Int>,
    bounds: DepartureWindowBounds,
    nStay: Int,
    queryCount: Ref.IntRef,
    minOut: Int,
    minRet: Int,
    maxOut: Int,
    maxRet: Int,
    solver: SplitTicketSolver,
    dst: String,
    bypassCache: Boolean,
    orig: String,
    currency: String,
    baselineTicket: Ref.ObjectRef<TicketSummary>,
): List<SplitOption> {
    val hub = AirportsCatalog.hubEntry(hubCode)

    val outerRoundtrips: List<KiwiItinerary>
    var innerRoundtrips: List<KiwiItinerary>

    if (!singleExactDayAndBuffer) {
        // Flexible dates: the outer and inner round trips are fetched in parallel with range queries.
        val nightsMin = maxOf(1, nStay + minOut + minRet)
        val nightsMax = maxOf(nightsMin, nStay + maxOut + maxRet + 1)
        // The inner departure window is the outer window shifted by the outbound buffer range, so
        // winStart+minOut through winEnd+maxOut+1.
        val sOut = DateUtils.addDaysIso(bounds.winStart, minOut)
        val eOut = DateUtils.addDaysIso(bounds.winEnd, maxOut + 1)
        queryCount.element += 2
        val dOut =
            async {
                solver.kiwi.queryRoundtripRange(
                    orig,
                    hubCode,
                    bounds.winStart,
                    bounds.winEnd,
                    null,
                    null,
                    nightsMin,
                    nightsMax,
                    0,
                    bypassCache,
                )
            }
        val dIn = async { solver.queryHubStay(hubCode, dst, sOut, eOut, nStay, bypassCache) }
        outerRoundtrips = dOut.await()
        innerRoundtrips = dIn.await()

        // If no inner itinerary fits the first outer itinerary's dates within the buffers, one
        // more inner query is made for those dates and its results go to the front of the list.
        if (outerRoundtrips.isNotEmpty()) {
            val firstOut = outerRoundtrips.first()
            val outLeg = firstOut.outbound
            val retLeg = firstOut.inbound
            // take(10) keeps the date part of an ISO timestamp; a blank hub arrival falls back to
            // the window start.
            val userOutDate = outLeg.arrivalTime.take(10).ifBlank { null } ?: bounds.winStart
            val userRetDate =
                retLeg?.departureTime?.take(10)?.ifBlank { null }
                    ?: DateUtils.addDaysIso(userOutDate, nStay + minOut + minRet)

            val hasPairWithinBuffers =
                innerRoundtrips.any { itn ->
                    val ibAir = itn.outbound
                    val ibRet = itn.inbound
                    val iOutDate = ibAir.departureTime.take(10)
                    val iRetDate = ibRet?.arrivalTime?.take(10).orEmpty()
                    // A date that cannot be diffed becomes -1, which matches only if -1 is in the
                    // buffer list.
                    val outBufDays = DateUtils.diffDaysIso(userOutDate, iOutDate)?.toInt() ?: -1
                    val retBufDays = DateUtils.diffDaysIso(iRetDate, userRetDate)?.toInt() ?: -1
                    outBufDays in outBufs && retBufDays in retBufs
                }

            if (!hasPairWithinBuffers) {
                queryCount.element += 1
                // The return window runs backwards from the outer return date: with minRet=0 and
                // maxRet=2 the inner return must be 0 to 2 days before it.
                val retry =
                    solver.kiwi.queryRoundtripRange(
                        hubCode,
                        dst,
                        DateUtils.addDaysIso(userOutDate, minOut),
                        DateUtils.addDaysIso(userOutDate, maxOut),
                        DateUtils.addDaysIso(userRetDate, -maxRet),
                        DateUtils.addDaysIso(userRetDate, -minRet),
                        null,
                        null,
                        0,
                        bypassCache,
                    )
                if (retry.isNotEmpty()) {
                    // Prepending matters because the dedupe below keeps the earlier option on
                    // equal fares.
                    innerRoundtrips = retry + innerRoundtrips
                }
            }
        }
    } else {
        // Only the first buffer of each list is used. Example: ob=1, nStay=5, rb=1 gives inner
        // departure winStart+1, inner return winStart+6, outer return winStart+7.
        val ob = outBufs[0]
        val rb = retBufs[0]
        val eOut = DateUtils.addDaysIso(bounds.winStart, ob)
        val innerDep = DateUtils.addDaysIso(eOut, nStay)
        val oRet = DateUtils.addDaysIso(innerDep, rb)
        queryCount.element += 2
        val dOut =
            async {
                solver.queryHubOuter(orig, hubCode, bounds, oRet, bypassCache)
            }
        val dIn = async { solver.queryHubInbound(hubCode, dst, eOut, innerDep, bypassCache) }
        outerRoundtrips = dOut.await()
        innerRoundtrips = dIn.await()
    }

    // Entries are keyed by hub, outer departure date and both buffer sizes, so only the cheapest
    // pair per key survives.
    val bestForHub = mutableMapOf<String, SplitOption>()

    for (outerRt in outerRoundtrips) {
        val outr = outerRt.outbound
        val outer = outerRt.inbound
        val oOutDep = outr.departureTime.take(10)
        val oOutTokenRaw = outr.arrivalTime.take(10)
        // A blank arrivalTime falls back to the outbound's departureTime date.
        val oOutToken = oOutTokenRaw.ifBlank { oOutDep }
        val oRetDep = outer?.departureTime?.take(10).orEmpty()
        val oRetArr = outer?.arrivalTime?.take(10)?.ifBlank { null }
            ?: DateUtils.addDaysIso(oRetDep, 1)
        // Plain string comparison orders ISO yyyy-MM-dd dates correctly, which keeps outer
        // departures inside the window.
        if (oOutDep.isBlank() || oOutDep < bounds.winStart || oOutDep > bounds.winEnd) continue
        if (oRetDep.isBlank()) continue
        for (innerRt in innerRoundtrips) {
            val inr = innerRt.outbound
            val inner = innerRt.inbound
            val iOutDep = inr.departureTime.take(10)
            val iOutTokenRaw = inr.arrivalTime.take(10)
            val iOutToken = iOutTokenRaw.ifBlank { iOutDep }
            val iRetDep = inner?.departureTime?.take(10).orEmpty()
            // With no inner inbound leg this is empty, and if diffDaysIso yields null for it the
            // pair is skipped.
            val iRetArr = inner?.arrivalTime?.take(10)?.let { it.ifBlank { iRetDep } }
                .orEmpty()
            if (iOutDep.isBlank() || iRetDep.isBlank()) continue

            val outBufDays = DateUtils.diffDaysIso(oOutToken, iOutDep)?.toInt() ?: continue
            val retBufDays = DateUtils.diffDaysIso(iRetArr, oRetDep)?.toInt() ?: continue
            if (outBufDays !in outBufs || retBufDays !in retBufs) continue

            // A zero-day outbound buffer means a same-day self-transfer at the hub, which needs at
            // least four hours between arrival and the inner departure.
            if (outBufDays == 0) {
                val layoverHours = DateUtils.hoursBetweenIso(outr.arrivalTime, inr.departureTime)
                if (layoverHours < 4.0) continue
            }
            // The return check runs only when both inbound legs exist, since their exact times are
            // needed.
            if (retBufDays == 0 && inner != null && outer != null) {
                if (DateUtils.hoursBetweenIso(inner.arrivalTime, outer.departureTime) < 4.0) continue
            }

            // The stay is measured from the inner arrival date and from its departure date. Either
            // may be within one night of nStay. Example: nStay=5, depart day 0, arrive day 1,
            // return day 6 gives span3=5 and span2=6, both accepted.
            val span3 = DateUtils.diffDaysIso(iOutToken, iRetDep)?.toInt() ?: -99
            val span2 = DateUtils.diffDaysIso(iOutDep, iRetDep)?.toInt() ?: -99
            val stayOk3 = abs(span3 - nStay) <= 1
            val stayOk2 = abs(span2 - nStay) <= 1
            if (!stayOk3 && !stayOk2) continue

            val outerT =
                SplitTicketSolver.extractTicketSummary(
                    outerRt,
                    "Ticket 1",
                    "Outer RT ($orig ↔ $hubCode)",
                    orig,
                    hubCode,
                    oOutDep,
                    oRetDep,
                    currency,
                )

            val innerT =
                SplitTicketSolver.extractTicketSummary(
                    innerRt,
                    "Ticket 2",
                    "Inner RT ($hubCode ↔ $dst)",
                    hubCode,
                    dst,
                    iOutDep,
                    iRetDep,
                    currency,
                )

            val totalFare = SplitTicketSolver.round2(outerT.fareEur + innerT.fareEur)
            val dedupeKey = "${hubCode}_${oOutDep}_${outBufDays}_$retBufDays"
            val prev = bestForHub[dedupeKey]
            // On an equal fare the existing entry stays.
            if (prev != null && prev.totalFareEur <= totalFare) continue

            // If the dates cannot be diffed, the fallback estimate adds both buffers and one extra
            // night to the stay.
            val nightsOut = DateUtils.diffDaysIso(oOutDep, oRetArr)?.toInt() ?: (nStay + outBufDays + retBufDays + 1)
            // Never reports fewer calendar days than the requested stay.
            val totalNightsApprox = maxOf(nStay, nightsOut)

            val itineraryId = "live_${orig}_${hubCode}_${dst}_${oOutDep}_${outBufDays}_$retBufDays"
            bestForHub[dedupeKey] =
                SplitOption(
                id = itineraryId,
                rank = 1,
                origin = orig,
                dest = dst,
                hub = hubCode,
                hubCity = hub.city,
                transitRegime = hub.transitRegime,
                originDepDate = oOutDep,
                innerDepDate = iOutDep,
                innerRetDate = iRetDep,
                originRetDepDate = oRetDep,
                originArrDateEst = oRetArr,
                destNights = nStay,
                outboundStopoverNights = outBufDays,
                returnStopoverNights = retBufDays,
                totalCalendarDays = totalNightsApprox,
                kiwiTotalFareEur = totalFare,
                totalFareEur = totalFare,
                savingsEur =
                    if (baselineTicket.element.fareEur > 0.0) {
                        SplitTicketSolver.round2((baselineTicket.element.fareEur - totalFare))
                    } else {
                        0.0
                    },
                pricingSource = PricingSource.KIWI_UNVERIFIED,
                gfVerifiedLegs = 0,
                gfAttempted = false,
                tickets = listOf(outerT, innerT),
            )
            }
    }

    // mutableMapOf preserves insertion order, but the caller still sorts the results.
    return bestForHub.values.toList()
}
