/*
 * Runs each public engine call once against StandInServers, which the companion starts before the
 * first test and closes after the last. The client objects are shared by all tests, and every date
 * is derived from a day 40 days ahead of today, so searches always look at the future. The later
 * tests cover the pure helpers: airport catalog lookups, date windows, booking links and the
 * option comparators. Results are checked through their invariants, such as order, ranking and
 * savings arithmetic, rather than through exact prices.
 */
package com.garlatec.bridgefare.engine

import com.garlatec.bridgefare.stubs.StandInServers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import java.time.LocalDate

/** One test per engine call, against the stand-in servers (stubs/) that the three URL properties point the engine at. */
class EngineCallsTest {

    private val kiwi = KiwiMcpClient()
    private val gf = GoogleFlightsVerifier()
    /**
     * The day is 40 days past today, so departure windows never collapse onto the clock. day(plus)
     * shifts it by whole days through DateUtils.addDaysIso.
     */
    private val day = LocalDate.now().plusDays(40).toString()
    private fun day(plus: Int) = DateUtils.addDaysIso(day, plus)

    @Test
    fun splitSearchRanksHubSplitsAgainstTheBaseline() = runBlocking {
        val status = mutableListOf<String>()
        val hubs = listOf("IAH", "DFW", "MIA")
        // The status lambda collects each progress message. The first message names the number of
        // hubs being scanned.
        val r = SplitTicketSolver(kiwi, gf).search("JFK", "CUN", day, 0, 0, false, 7, listOf(1, 2), listOf(1, 2), hubs, "EUR", true) { status += it }

        assertEquals("Scanning baseline & 3 bridge hubs on Kiwi…", status.first())
        assertEquals(hubs, r.query.hubs)
        assertTrue(r.results.isNotEmpty() && r.gfVerifiedLegs > 0)
        // Ranks run from 1 without gaps in result order, and that order is ascending total fare.
        assertEquals((1..r.results.size).toList(), r.results.map { it.rank })
        assertEquals(r.results.sortedBy { it.totalFareEur }, r.results)
        val baseline = r.singleTicketBaseline!!
        assertTrue(baseline.gfVerified)
        for (o in r.results) {
            assertTrue(o.hub in hubs)
            // Each option is two tickets, origin→hub and hub→destination, so flattening their
            // endpoints yields the four codes in this order.
            assertEquals(listOf("JFK", o.hub, o.hub, "CUN"), o.tickets.flatMap { listOf(it.origin, it.dest) })
            // Savings are the baseline fare minus the option total, passed through round2. For
            // example, a baseline of 500.0 and a total of 420.0 give 80.0.
            assertEquals(SplitTicketSolver.round2(baseline.fareEur - o.totalFareEur), o.savingsEur, 0.001)
        }
        assertTrue(r.results.first().pricingSource != PricingSource.KIWI_UNVERIFIED)
    }

    @Test
    fun singleOptionVerificationRepricesKiwiLegs() = runBlocking {
        // The outer ticket spans day to day+9 and the inner ticket spans day+1 to day+8, each
        // taken from the first roundtrip the Kiwi client returns.
        val outer = SplitTicketSolver.extractTicketSummary(
            kiwi.queryRoundtripRange("JFK", "IAH", day, null, day(9)).first(), "T1", "Outer", "JFK", "IAH", day, day(9),
        )
        val inner = SplitTicketSolver.extractTicketSummary(
            kiwi.queryRoundtripRange("IAH", "CUN", day(1), null, day(8)).first(), "T2", "Inner", "IAH", "CUN", day(1), day(8),
        )
        val kiwiTotal = SplitTicketSolver.round2(outer.fareEur + inner.fareEur)
        // The option starts unverified, with the Kiwi total as both its total and its Kiwi total,
        // and with zero savings.
        val option = SplitOption(
            "opt", 1, "JFK", "CUN", "IAH", "Houston", "", day, day(1), day(8), day(9), day(9), 7, 1, 1, 10,
            kiwiTotal, kiwiTotal, 0.0, PricingSource.KIWI_UNVERIFIED, 0, false, listOf(outer, inner),
        )

        // 900.0 is the baseline, and the savings asserted below are computed against it.
        val v = SplitTicketSolver(kiwi, gf).verifySingleOption(option, 900.0)

        assertEquals(PricingSource.GF_VERIFIED, v.pricingSource)
        assertTrue(v.gfAttempted && v.gfVerifiedLegs == 2)
        // After verification, kiwiFareEur keeps each leg's earlier fare, while fareEur takes the
        // verified price.
        assertEquals(listOf(outer.fareEur, inner.fareEur), v.tickets.map { it.kiwiFareEur })
        assertTrue(v.tickets.all { it.gfVerified && it.gfFareEur == it.fareEur })
        assertEquals(SplitTicketSolver.round2(v.tickets.sumOf { it.fareEur }), v.totalFareEur, 0.001)
        assertEquals(kiwiTotal, v.kiwiTotalFareEur!!, 0.001)
        assertEquals(SplitTicketSolver.round2(900.0 - v.totalFareEur), v.savingsEur, 0.001)
    }

    @Test
    fun sixMonthScanFindsAChampionPerMonth() = runBlocking {
        val status = mutableListOf<String>()
        // The codes are passed in lower case, and the result reports them in upper case.
        val r = RollingSixMonthScanner(kiwi, gf).scanNextSixMonths("jfk", "cun", 7, listOf("IAH", "MIA"), "EUR", true) { status += it }

        val configs = DateUtils.rollingSixMonthConfigs()
        assertEquals(listOf("JFK", "CUN", "IAH", "MIA"), listOf(r.origin, r.dest) + r.hubs)
        assertEquals(2, status.size)
        assertTrue(r.months.isNotEmpty() && r.gfVerifiedLegs > 0)
        for (m in r.months) {
            val config = configs.first { it.key == m.monthKey }
            assertEquals(config.label, m.monthLabel)
            // Each month's best option departs inside that month's window and stops over one to
            // three nights in each direction.
            assertTrue(m.option.originDepDate in config.winStart..config.winEnd)
            assertTrue(m.option.outboundStopoverNights in 1..3 && m.option.returnStopoverNights in 1..3)
        }
    }

    @Test
    fun nonstopDiscoveryListsCheapestDirectPerDestination() = runBlocking {
        val discovery = DirectFlightsDiscovery(kiwi, gf)
        val r = discovery.searchDirect("DUB", day, 2, false, DirectTripType.ROUND_TRIP, 5, "EU", "EUR", true)

        // One bucket is queried for each entry listed under "EU" in DISCOVERY_BUCKETS.
        assertEquals(AirportsCatalog.DISCOVERY_BUCKETS.getValue("EU").size, r.bucketsQueried)
        assertTrue(r.items.isNotEmpty() && r.gfVerifiedCount > 0)
        assertEquals(r.items.count { it.gfVerified }, r.gfVerifiedCount)
        // At most one item is kept per destination. Verified items come before unverified ones,
        // then items are ordered by ascending price.
        assertEquals(r.items.map { it.dest }.distinct(), r.items.map { it.dest })
        assertEquals(r.items.sortedWith(compareBy({ !it.gfVerified }, { it.priceEur })), r.items)
        assertTrue(r.items.all { it.origin == "DUB" && it.region == "EU" && it.depDate in r.winStart..r.winEnd && it.retDate != null })

        // The verification fields are cleared on a copy, so that verifySingleDirect has to check
        // the item again and replace priceEur with the verified price.
        val unchecked = r.items.first().copy(gfVerified = false, gfPriceEur = null)
        val checked = discovery.verifySingleDirect(unchecked)
        assertTrue(checked.gfVerified && checked.priceEur == checked.gfPriceEur)
    }

    @Test
    fun googleFlightsVerificationParsesTheResultsPage() = runBlocking {
        // The origin has a leading space and is in lower case, and both are normalised before the
        // lookup.
        val r = gf.verifyRoute(" dub", "LHR", day, day(4))

        assertTrue(r.ok)
        assertTrue(r.gfUrl.startsWith("https://www.google.com/travel/flights/search?tfs="))
        assertEquals(r.offers.sortedBy { it.priceEur }, r.offers)
        // Between one and five offers are kept, sorted by price, so the minimum is the first
        // offer.
        assertTrue(r.offers.size in 1..5 && r.minPriceEur == r.offers.first().priceEur)
        assertTrue(r.offers.all { it.routeChain.startsWith("DUB") && it.routeChain.endsWith("LHR") && it.flights.isNotEmpty() })
    }

    @Test
    fun kiwiQueriesParseRoundTripsAndNonstopBuckets() = runBlocking {
        val rt = kiwi.queryRoundtripRange("DUB", "MAD", day, day(2), null, null, 7, 7)
        assertTrue(rt.isNotEmpty())
        for (it in rt) {
            assertTrue(it.priceEur > 0 && it.outbound.from == "DUB" && it.outbound.to == "MAD" && it.inbound?.to == "DUB")
            // Each flight number is the carrier code, a space, then the number.
            assertTrue(it.outbound.segments.all { s -> s.flightNumber.startsWith(s.carrier + " ") && s.durationSeconds > 0 })
        }

        // Several destinations are sent as one comma-separated bucket. One-way results carry no
        // inbound leg and no stops.
        val oneWay = kiwi.queryDirectBucket("DUB", "MAD,BCN,LIS", day, day(3), DirectTripType.ONE_WAY, 7)
        assertTrue(oneWay.isNotEmpty() && oneWay.all { it.inbound == null && it.outbound.stops == 0 })
    }

    @Test
    fun exchangeRatesAreLoadedLive() = runBlocking {
        val fx = EcbFxClient().fetchLatestRates()

        assertTrue(fx.live)
        // The returned rate keys are exactly the Currency codes, and EUR is fixed at 1.0. The date
        // must survive a round trip through LocalDate.
        assertEquals(Currency.entries.map { it.code }.toSet(), fx.ratesPerEur.keys)
        assertEquals(1.0, fx.ratesPerEur.getValue("EUR"), 0.0)
        assertTrue(fx.ratesPerEur.values.all { it > 0 })
        assertEquals(fx.date, LocalDate.parse(fx.date).toString())
    }

    @Test
    fun airportCatalogFindsRanksAndDescribes() {
        // The lookup trims the code and ignores its case.
        assertEquals("Dublin", AirportsCatalog.findAirport(" dub")?.city)
        assertEquals(listOf("AGP"), AirportsCatalog.searchAirports("malaga").map { it.code })
        assertEquals("MAD", AirportsCatalog.searchAirports("mad").first().code)
        assertTrue(AirportsCatalog.distanceKm("DUB", "LHR")!! in 400..500)
        // An unknown code falls back to the country text to infer its region.
        assertEquals("MX", AirportsCatalog.inferDestinationRegion("ZZZ", "México"))
        assertEquals(
            BridgeHub("KEF", "Reykjavík", false, "Icelandair / PLAY Low-Cost Transatlantic Bridge · Iceland Hub", "Icelandair / PLAY Low-Cost Transatlantic Bridge"),
            AirportsCatalog.hubEntry(" kef"),
        )
    }

    @Test
    fun dateWindowsAndBookingLinks() {
        // With the clock fixed on the 20th, the six months begin with the current month. The
        // second month's window runs from the 4th to the 25th, anchored on the 14th. The first
        // month's window starts five days after the clock, on the 25th, and is anchored there as
        // well.
        val clock = LocalDate.parse("2026-03-20")
        val months = DateUtils.rollingSixMonthConfigs(clock)
        assertEquals(listOf("2026-03", "2026-04", "2026-05", "2026-06", "2026-07", "2026-08"), months.map { it.key })
        assertEquals(RollingMonthConfig("2026-04", "April 2026", "2026-04-04", "2026-04-25", "2026-04-14"), months[1])
        assertEquals("2026-03-25" to "2026-03-25", months[0].winStart to months[0].anchorDep)

        assertEquals(
            "https://www.kayak.ie/flights/DUB-MAD/2026-04-10/2026-04-17?sort=price_a",
            DateUtils.kayakRtUrl("DUB", "MAD", "2026-04-10", "2026-04-17"),
        )
        // A null return date gives a one-way link that carries the nonstop flag and the requested
        // currency.
        assertEquals(
            "https://ie.trip.com/flights/showfarefirst?dcity=DUB&acity=MAD&ddate=2026-04-10&triptype=ow&nonstoponly=on&class=y&quantity=1&curr=GBP",
            DateUtils.tripRtUrl("DUB", "MAD", "2026-04-10", null, true, "GBP"),
        )
    }

    @Test
    fun comparatorsOrderByTierFareAndScore() {
        val a = option(300.0, PricingSource.KIWI_UNVERIFIED)
        val b = option(350.0, PricingSource.GF_VERIFIED)
        val c = option(320.0, PricingSource.GF_VERIFIED)
        val d = option(310.0, PricingSource.GF_PARTIAL)
        // Options are ordered by tier first, then by fare: verified c at 320 and b at 350, then
        // partial d, then unverified a, even though a is the cheapest.
        assertEquals(listOf(c, b, d, a), listOf(a, b, c, d).sortedWith(ThenByFareComparator(SplitOptionTierComparator())))
        // Both of these comparators ignore the tier and order by fare alone.
        assertEquals(listOf(a, d, c, b), listOf(b, c, d, a).sortedWith(SortByFareComparator()))
        assertEquals(listOf(a, d, c, b), listOf(b, c, d, a).sortedWith(UncheckedFareComparator()))

        val mad = AirportsCatalog.findAirport("MAD")!!
        val agp = AirportsCatalog.findAirport("AGP")!!
        val dub = AirportsCatalog.findAirport("DUB")!!
        val scored = listOf(agp to 75, mad to 75, dub to 100)
        // Options are ordered by score in descending order, so DUB at 100 comes first. The tie at
        // 75 is broken by city, which puts MAD before AGP.
        val ranked = scored.sortedWith(ThenByCityComparator(SecondDescendingComparator()))
        assertEquals(listOf(dub, mad, agp), ranked.map { it.first })
        // A null value sorts before 2.0.
        assertEquals(listOf("B", "A"), listOf("A" to 2.0, "B" to null).sortedWith(SecondAscendingComparator()).map { it.first })
    }

    companion object {
        private lateinit var servers: StandInServers

        @BeforeClass @JvmStatic
        fun startServers() {
            servers = StandInServers.start()
        }

        @AfterClass @JvmStatic
        fun stopServers() = servers.close()

        /**
         * This builds an option with a fixed route and no tickets. Only the fare and the pricing
         * source vary, and the fare is embedded in the id so that every option is distinct.
         */
        fun option(fare: Double, source: PricingSource) = SplitOption(
            "o$fare", 1, "DUB", "GDL", "MIA", "Miami", "", "", "", "", "", "", 10, 1, 1, 12,
            fare, fare, 0.0, source, 0, false, emptyList(),
        )
    }
}
