package com.garlatec.bridgefare.engine

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * ═══════════════════════════════════════════════════════════════════════════
 * Split Ticket Solver
 *
 * Builds split tickets through bridge hubs from Kiwi roundtrip searches
 * and verifies leg prices with Google Flights.
 *
 * Each leg carries a [TicketSummary] with all display fields.
 * ═══════════════════════════════════════════════════════════════════════════
 */
class SplitTicketSolver(
  internal val kiwi: KiwiMcpClient,
  internal val gfVerifier: GoogleFlightsVerifier,
) {

  /**
   * Runs [runSplitSearch]: the single-ticket baseline, every hub's split options, Google Flights
   * verification of the cheapest ones and the ranking by total fare.
   */
  suspend fun search(
    orig: String,
    dst: String,
    departDate: String,
    flexDaysBefore: Int = 0,
    flexDaysAfter: Int = 0,
    wholeMonth: Boolean = false,
    stayNights: Int = 10,
    outBuffers: List<Int> = listOf(1, 2, 3),
    retBuffers: List<Int> = listOf(1, 2, 3),
    hubs: List<String> = emptyList(),
    currency: String = "EUR",
    bypassCache: Boolean = false,
    onProgress: (String) -> Unit = {},
  ): SplitSearchResult = coroutineScope {
    runSplitSearch(
      orig, dst, stayNights, departDate, flexDaysBefore, flexDaysAfter, wholeMonth,
      outBuffers, retBuffers, hubs, onProgress, this@SplitTicketSolver, bypassCache, currency,
    )
  }

  /**
   * Always reads the verifier cache, since bypassCache is fixed to false.
   */
  suspend fun verifySingleOption(
    option: SplitOption,
    kwAOrig: Double,
    currency: String = "EUR",
  ): SplitOption = coroutineScope {
    val gfMap = option.tickets
      .map { tk -> async { fetchLegBatchVerify(tk, false) } }
      .awaitAll()
      .filterNotNull()
      .toMap()
    applyGfToOption(option, gfMap, kwAOrig, currency)
  }

  companion object {

    // ── Helpers ──────────────────────────────────────────────────────────

    fun round2(x: Double) = kotlin.math.round(x * 100.0) / 100.0

    /** Key for a leg: origin_dest_depDate_retDate. */
    fun legKey(t: TicketSummary) =
      "${t.origin}_${t.dest}_${t.depDate}_${t.retDate}"

    /**
     * Build a TicketSummary from a Kiwi itinerary.
     * Dates fall back to the given ones when the itinerary has none;
     * the retDate comes from the inbound bound when there is one.
     */
    fun extractTicketSummary(
      itinerary  : KiwiItinerary,
      optionId   : String,
      legRole    : String,
      origin     : String,
      dest       : String,
      fallbackDep: String,
      fallbackRet: String,
      currency   : String = "EUR",
    ): TicketSummary {
      // The first 10 characters are taken as the yyyy-MM-dd part of the timestamp.
      val depDate  = itinerary.outbound.departureTime.take(10).ifBlank { fallbackDep }
      val retDate  = itinerary.inbound?.departureTime?.take(10)?.ifBlank { null } ?: fallbackRet
      val segments = itinerary.outbound.segments + (itinerary.inbound?.segments ?: emptyList())
      val carriers = segments
        .map { s -> s.carrierName.ifBlank { s.carrier } }
        .filter { it.isNotBlank() }
        .distinct()
      val flights  = segments
        .map { s -> s.flightNumber.ifBlank { s.carrier } }
        .filter { it.isNotBlank() }
        .distinct()
        .take(4)
      val route    = itinerary.outbound.route.ifEmpty { listOf(origin, dest) }
      // Counts outbound stops only. Route [A, X, B] gives 1, and the two-code fallback gives 0.
      val stops    = maxOf(0, route.size - 2)
      val price    = round2(itinerary.priceEur)
      return TicketSummary(
        optionId, legRole, origin, dest, depDate, retDate,
        if (carriers.isNotEmpty()) carriers.joinToString(" / ") else "Scheduled Carrier",
        flights.ifEmpty { listOf("$origin-$dest") },
        route.joinToString(" → "),
        stops,
        price,
        price,
        null,
        false,
        GoogleFlightsVerifier.buildGoogleFlightsTfsUrl(origin, dest, depDate, retDate, currency),
        DateUtils.kayakRtUrl(origin, dest, depDate, retDate),
        DateUtils.tripRtUrl(origin, dest, depDate, retDate, currency = currency),
      )
    }

    /**
     * Apply a GfVerifyResult to a TicketSummary.
     * Returns an immutable copy with gfVerified = true when the first offer
     * has a finite, positive price; otherwise returns the summary unchanged.
     *   - gfFareEur   = offer price
     *   - fareEur     = gfFareEur
     *   - kiwiFareEur = kept, or the previous fareEur when that was positive
     *   - carriers / flights / routeChain / stops merged from offer
     *   - gfUrl rebuilt for this leg's own dep/ret dates
     */
    fun applyGfToTicket(
      t       : TicketSummary,
      gfResult: GfVerifyResult,
      currency: String
    ): TicketSummary {
      val bestOffer = gfResult.offers.firstOrNull() ?: return t
      if (bestOffer.priceEur <= 0.0 || !bestOffer.priceEur.isFinite()) return t
      val gfPrice      = bestOffer.priceEur
      // Once kiwiFareEur is set it stays, so a second apply does not record a GF price as the Kiwi
      // price.
      val kiwiPrice    = t.kiwiFareEur ?: t.fareEur.takeIf { it > 0.0 }
      val carriersStr  = bestOffer.carriersLabel.ifBlank { t.carriersLabel }
      val flightList   = bestOffer.flights.ifEmpty { t.flights }
      val routeStr     = bestOffer.routeChain.ifBlank { t.routeChain }
      // Unlike the fields above, stops is always taken from the offer.
      val stopsN       = bestOffer.stops
      val bookingUrl   = GoogleFlightsVerifier.buildGoogleFlightsTfsUrl(
        t.origin, t.dest, t.depDate, t.retDate, currency
      )
      return t.copy(
        carriersLabel = carriersStr,
        flights       = flightList,
        routeChain    = routeStr,
        stops         = stopsN,
        gfFareEur     = gfPrice,
        fareEur       = gfPrice,
        kiwiFareEur   = kiwiPrice,
        gfVerified    = true,
        gfUrl         = bookingUrl,
      )
    }

    /**
     * Apply GF results to all tickets in an option and recompute prices.
     */
    fun applyGfToOption(
      o       : SplitOption,
      gfMap   : Map<String, GfVerifyResult>,
      kwAOrig : Double,
      currency: String
    ): SplitOption {
      var totalGf = 0.0
      var tixVerified = 0
      val updatedTickets = o.tickets.map { t ->
        val gfResult = gfMap[legKey(t)]
        if (gfResult != null) {
          val updated = applyGfToTicket(t, gfResult, currency)
          // If the offer was rejected, this adds the unchanged Kiwi fare and the leg does not
          // count as verified.
          totalGf += updated.fareEur
          if (updated.gfVerified) tixVerified++
          updated
        } else {
          // No GF result for this leg — keep the ticket as it is
          totalGf += t.fareEur
          if (t.gfVerified) tixVerified++
          t
        }
      }

      // The count is absolute, so 2 verified out of 3 tickets still gives GF_VERIFIED.
      val verifiedStatus = when {
        tixVerified >= 2 -> PricingSource.GF_VERIFIED
        tixVerified == 1 -> PricingSource.GF_PARTIAL
        else             -> PricingSource.KIWI_UNVERIFIED
      }

      val totalGfR  = round2(totalGf)
      // Keeps the first Kiwi total, so a repeated apply does not store a GF total here.
      val kwOrigR   = o.kiwiTotalFareEur ?: o.totalFareEur

      // With kwAOrig 300 and a GF total of 280.5, savings is 19.5. Savings go negative when GF is
      // dearer.
      return o.copy(
        tickets           = updatedTickets,
        totalFareEur      = totalGfR,
        kiwiTotalFareEur  = kwOrigR,
        savingsEur        = if (kwAOrig > 0.0) round2(kwAOrig - totalGfR) else 0.0,
        gfAttempted       = true,
        gfVerifiedLegs    = tixVerified,
        pricingSource     = verifiedStatus,
      )
    }
  }
}
