/*
 * Checks the engine's rules against MockWebServer instances whose answers each test shapes through
 * answer(), which takes a lambda per request. serving() points the KIWI, GFLIGHTS and FX system
 * properties at those servers for one block and restores them afterwards. The helpers direct,
 * mcpBody and mcp build Kiwi MCP JSON bodies, and row, pageHtml and page build results pages with
 * ds:1 data. Every server a test creates is shut down after it. Some tests call pure rules
 * directly, namely GF pricing of split options, the parsers, date windows and corridor tables,
 * with hand-built inputs.
 */
package com.garlatec.bridgefare.engine

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.util.Base64

/** The rules the engine's public calls rest on, with server answers shaped by each test. */
class EngineRulesTest {

    private val day = "2027-01-10"

    @Test
    fun verificationTiersAndSavingsFollowTheVerifiedLegs() {
        val t1 = ticket("DUB", "YYZ", 100.0)
        val t2 = ticket("YYZ", "GDL", 200.0)
        val option = SplitOption(
            "o", 1, "DUB", "GDL", "YYZ", "Toronto", "", day, day, day, day, day, 7, 1, 1, 10,
            300.0, 300.0, 0.0, PricingSource.KIWI_UNVERIFIED, 0, false, listOf(t1, t2),
        )
        // This builds a map from legKey to a successful verify result whose minimum price and only
        // offer are p, which is the shape that applyGfToOption looks up.
        fun gf(vararg prices: Pair<TicketSummary, Double>) = prices.associate { (t, p) ->
            SplitTicketSolver.legKey(t) to GfVerifyResult(true, t.origin, t.dest, day, day, null, "EUR", "", p, listOf(GfOffer(p, "GF Air", listOf("GF 1"), "", 0)), "")
        }

        // Only t1 is verified, at 90, while t2 keeps 200. That gives a total of 290 and savings of
        // 300−290=10, and the Kiwi total stays at 300. The carrier label is taken from the
        // verified offer.
        val partial = SplitTicketSolver.applyGfToOption(option, gf(t1 to 90.0), 300.0, "EUR")
        assertEquals(PricingSource.GF_PARTIAL, partial.pricingSource)
        assertEquals(listOf(290.0, 10.0, 300.0), listOf(partial.totalFareEur, partial.savingsEur, partial.kiwiTotalFareEur))
        assertEquals("GF Air", partial.tickets[0].carriersLabel)

        // Verifying both legs of the partial option gives 95+215=310, and against a baseline of
        // 280 the savings are −30, which is kept negative. kiwiFareEur still holds the original
        // 100 and 200 rather than the 90 from the first pass.
        val full = SplitTicketSolver.applyGfToOption(partial, gf(t1 to 95.0, t2 to 215.0), 280.0, "EUR")
        assertEquals(PricingSource.GF_VERIFIED, full.pricingSource)
        assertEquals(listOf(310.0, -30.0, 300.0), listOf(full.totalFareEur, full.savingsEur, full.kiwiTotalFareEur))
        assertEquals(listOf(100.0, 200.0), full.tickets.map { it.kiwiFareEur })

        // Prices of zero and NaN are both rejected, so the tickets come back unchanged and the
        // option stays unverified. With a baseline of 0, the savings come out as 0.
        val rejected = SplitTicketSolver.applyGfToOption(option, gf(t1 to 0.0, t2 to Double.NaN), 0.0, "EUR")
        assertEquals(PricingSource.KIWI_UNVERIFIED, rejected.pricingSource)
        assertEquals(listOf(t1, t2), rejected.tickets)
        assertEquals(0.0, rejected.savingsEur, 0.0)
    }

    @Test
    fun directRankingPutsVerifiedNonstopsBeforeCheaperUncheckedOnes() = runBlocking<Unit> {
        val kiwi = answer { mcp(direct("MAD", 50.0), direct("BCN", 80.0), direct("BCN", 75.0)) }
        // BCN is confirmed nonstop at 85; MAD is only offered with a stop, which a nonstop check rejects.
        val gf = answer { r -> page(if ("BCN" in tfs(r)) row(85.0, "DUB", "BCN") else row(40.0, "DUB", "LHR", "MAD")) }
        serving(KIWI to kiwi, GFLIGHTS to gf) {
            val r = DirectFlightsDiscovery(KiwiMcpClient(), GoogleFlightsVerifier())
                .searchDirect("DUB", "2099-01-10", 0, false, DirectTripType.ONE_WAY, 7, "SA", "EUR", false)
            // BCN is verified at 85, so it ranks ahead of MAD, which is unverified at 50 but
            // cheaper. kiwiPriceEur keeps the cheaper of the two BCN offers, 75.
            assertEquals(listOf("BCN" to 85.0, "MAD" to 50.0), r.items.map { it.dest to it.priceEur })
            assertEquals(listOf(75.0, 50.0), r.items.map { it.kiwiPriceEur })
            assertEquals(listOf(true, false), r.items.map { it.gfVerified })
            // One-way items have no return date, and their ids end in _ow.
            assertTrue(r.items.all { it.retDate == null && it.id.endsWith("_ow") })
        }
    }

    @Test
    fun kiwiCachesOnlyNonEmptyResultsPerArguments() = runBlocking<Unit> {
        val bodies = mutableListOf<String>()
        // The server records every request body and returns an itinerary only when the body names
        // MAD. Every other request gets an empty result.
        val server = answer { r -> bodies += r.body.readUtf8(); if ("\"MAD\"" in bodies.last()) mcp(direct("MAD", 50.0)) else mcp() }
        serving(KIWI to server) {
            val kiwi = KiwiMcpClient()
            // The first two calls differ only in the case of the origin, so the second is answered
            // from the cache. bypassCache forces a third request. The empty BCN result is not
            // cached, so both BCN calls reach the server: 1+1+2=4 requests.
            assertEquals(1, kiwi.queryRoundtripRange("dub", "MAD", day, nightsFrom = 0).size)
            assertEquals(1, kiwi.queryRoundtripRange("DUB", "MAD", day, nightsFrom = 0).size)
            kiwi.queryRoundtripRange("DUB", "MAD", day, nightsFrom = 0, bypassCache = true)
            kiwi.queryRoundtripRange("DUB", "BCN", day)
            kiwi.queryRoundtripRange("DUB", "BCN", day)
            assertEquals(4, bodies.size)
        }
        // The first request is a JSON-RPC tools/call to search-flight. The date is sent as
        // day/month/year, and MiniJson parses the numbers back as Long. A nightsFrom of 0 goes out
        // as 1.
        val call = asJsonMap(MiniJson.parse(bodies.first()))!!
        assertEquals("tools/call", call["method"])
        val params = asJsonMap(call["params"])!!
        assertEquals("search-flight", params["name"])
        assertEquals(
            mapOf("flyFrom" to "DUB", "flyTo" to "MAD", "departureDate" to "10/01/2027", "departureDateFlexDays" to 0L,
                "currency" to "EUR", "adults" to 1L, "nights_in_dst_from" to 1L, "nights_in_dst_to" to 1L),
            params["arguments"],
        )
    }

    @Test
    fun googleFlightsCachesOnlyUsableResults() = runBlocking<Unit> {
        val paths = mutableListOf<String>()
        // Only requests whose decoded tfs names LHR get a results page. All others get HTTP 500.
        val server = answer { r ->
            paths += r.requestUrl!!.encodedPath
            if ("LHR" in tfs(r)) page(row(99.999, "DUB", "LHR")) else MockResponse().setResponseCode(500)
        }
        serving(GFLIGHTS to server) {
            val gf = GoogleFlightsVerifier()
            val ok = gf.verifyRoute("DUB", "LHR", day, null)
            // The page price of 99.999 comes back as 100.0.
            assertEquals(listOf(true, 100.0), listOf(ok.ok, ok.minPriceEur))
            assertTrue(ok.gfUrl.startsWith("https://www.google.com/travel/flights/search?tfs="))
            // An identical call is answered from the cache, and forceRefresh fetches again. The
            // failed CDG results are not cached, so both CDG calls reach the server. An origin
            // equal to the destination after trimming fails before any request is made. In total
            // this makes four requests.
            assertEquals(ok, gf.verifyRoute("DUB", "LHR", day, null))
            gf.verifyRoute("DUB", "LHR", day, null, forceRefresh = true)
            assertEquals("http_500", gf.verifyRoute("DUB", "CDG", day).errorReason)
            assertEquals("http_500", gf.verifyRoute("DUB", "CDG", day).errorReason)
            assertEquals("invalid_parameters", gf.verifyRoute("DUB", " dub", day).errorReason)
            assertEquals(List(4) { "/travel/flights/search" }, paths)
        }
    }

    @Test
    fun mcpResponsesParseFromJsonAndEventStream() {
        // The itinerary priced at 0 is dropped. The remaining minute counts are converted to
        // seconds (90 min → 5400 s and 150 min → 9000 s), and the codes and carrier are put in
        // upper case.
        val json = """{"result":{"structuredContent":{"itineraries":[
            {"price":0,"outbound":{"segments":[]}},
            {"price":120.5,"totalDurationMinutes":90,"outbound":{"from":"DUB","segments":[
              {"departureStation":{"code":"dub"},"arrivalStation":{"code":"AGP","cityName":"M\u00e1laga"},"marketingCarrierCode":"fr","flightNumber":"7226","durationMinutes":150}]}}]}}}"""
        val parsed = KiwiMcpClient.parseMcpResponse(json).single()
        assertEquals(listOf("kiwi_1", 120.5, 5400), listOf(parsed.id, parsed.priceEur, parsed.totalDurationSeconds))
        val seg = parsed.outbound.segments.single()
        assertEquals(listOf("DUB", "AGP", "Málaga", "FR", "FR 7226", 9000), listOf(seg.from, seg.to, seg.toCity, seg.carrier, seg.flightNumber, seg.durationSeconds))
        assertEquals(listOf("DUB", "AGP"), parsed.outbound.route)
        assertNull(parsed.inbound)

        val stream = "event: message\ndata: {\"result\": {\"structuredContent\": \n" +
            "data: " + mcpBody(direct("BCN", 60.0)) + "\n\n" + "data: " + mcpBody(direct("LIS", 70.0)) + "\n"
        // The first data line is incomplete JSON, and only LIS, from the last data line, comes
        // back.
        assertEquals(listOf("LIS"), KiwiMcpClient.parseMcpResponse(stream).map { it.outbound.to })
        // Itineraries placed directly under result, without structuredContent, are accepted as
        // well.
        assertEquals(listOf("MAD"), KiwiMcpClient.parseMcpResponse("""{"result":${MiniJson.stringify(mapOf("itineraries" to listOf(direct("MAD", 1.0))))}}""").map { it.outbound.to })
        val good = mcpBody(direct("MAD", 1.0))
        // Each malformed body gives an empty list instead of an exception: an empty body,
        // truncated JSON, an invalid data line, an error object, a trailing comma, an extra brace
        // and trailing text. Each input is used as its own assertion message.
        for (bad in listOf("", "{\"result\":", "data: {oops}", "{\"error\":{\"code\":-32602}}", good.replace("}]", "},]"), "$good}", "data: $good x")) {
            assertEquals(bad, emptyList<KiwiItinerary>(), KiwiMcpClient.parseMcpResponse(bad))
        }
    }

    @Test
    fun ds1PageParserKeepsTheFiveCheapestWithinTheStopLimit() {
        // The input has six nonstop rows, one row at 10 with a stop via LHR, and a malformed row
        // priced at −5. They are split across data[2][0] and data[3][0].
        val rows = listOf(300.0, 100.0, 200.0, 150.0, 250.0, 50.0).map { row(it, "DUB", "MAD") } + listOf(row(10.0, "DUB", "LHR", "MAD"), listOf(null, listOf(listOf(null, -5))))
        val html = pageHtml(rows.take(4), rows.drop(4))
        // With a stop limit of 0, the one-stop row and the malformed row are dropped, and the five
        // cheapest nonstop rows remain, so 300 falls off.
        val offers = GoogleFlightsVerifier.parseGoogleFlightsDs1(html, "DUB", "MAD", 0)
        assertEquals(listOf(50.0, 100.0, 150.0, 200.0, 250.0), offers.map { it.priceEur })
        assertEquals(GfOffer(50.0, "Test Air", listOf("TA 1"), "DUB → MAD", 0), offers.first())
        // Without a stop limit, the one-stop row at 10 is the cheapest. It lists one flight per
        // segment and counts one stop.
        assertEquals(GfOffer(10.0, "Test Air", listOf("TA 1", "TA 1"), "DUB → LHR → MAD", 1), GoogleFlightsVerifier.parseGoogleFlightsDs1(html, "DUB", "MAD").first())
        assertEquals(emptyList<GfOffer>(), GoogleFlightsVerifier.parseGoogleFlightsDs1(html.replace("data:[", "data:[[,"), "DUB", "MAD"))
    }

    @Test
    fun exchangeRatesKeepDefaultsForBadRatesAndWhenOffline() = runBlocking<Unit> {
        val defaults = Currency.entries.associate { it.code to it.defaultRatePerEur }
        // The first answer overrides only USD, because CAD is negative and GBP is zero, so those
        // keep their defaults. The second answer is not JSON and the third is a 503, so both give
        // snapshots that are not live.
        val bodies = mutableListOf("""{"date":"2026-12-14","rates":{"USD":1.1,"CAD":-1,"GBP":0}}""", "not json")
        val paths = mutableListOf<String?>()
        val server = answer { r ->
            paths += r.path
            bodies.removeFirstOrNull()?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(503)
        }
        serving(FX to server) {
            assertEquals(FxRatesSnapshot(defaults + ("USD" to 1.1), "2026-12-14", true), EcbFxClient().fetchLatestRates())
            assertFalse(EcbFxClient().fetchLatestRates().live)
            assertFalse(EcbFxClient().fetchLatestRates().live)
        }
        // Each new client sends its own request to the same path, so three calls make three
        // requests.
        assertEquals(List(3) { "/v1/latest?base=EUR&symbols=USD,CAD,GBP,MXN" }, paths)
        // The server is started and shut down straight away, which leaves an address with nothing
        // listening. The result is the default rates, today's date and live=false.
        val offline = MockWebServer().apply { start(); shutdown() }.url("/").toString().trimEnd('/')
        serving(FX to offline) {
            assertEquals(FxRatesSnapshot(defaults, DateUtils.todayIso(), false), EcbFxClient().fetchLatestRates())
        }
    }

    @Test
    fun departureWindowsStayWithinTheClockAndTheirLimits() {
        val clock = LocalDate.parse("2026-03-20")
        fun w(dep: String, before: Int, after: Int, month: Boolean) =
            DateUtils.departureWindowBounds(dep, before, after, month, clock).let { listOf(it.baseDate, it.winStart, it.winEnd, it.spanDays.toString()) }
        // A departure in the past is replaced by the clock, and the window cannot start before the
        // clock. It runs from the clock to two days after it, a span of 3.
        assertEquals(listOf("2026-03-20", "2026-03-20", "2026-03-22", "3"), w("2025-01-01", 5, 2, false))
        // Text after the date is ignored. 40 days before and 99 days after are both capped at 10,
        // so the span is 21 days.
        assertEquals(listOf("2026-05-15", "2026-05-05", "2026-05-25", "21"), w("2026-05-15T10:00", 40, 99, false))
        // Negative offsets count as zero, which gives a one-day window.
        assertEquals(listOf("2026-05-15", "2026-05-15", "2026-05-15", "1"), w("2026-05-15", -3, -3, false))
        // An unparsable date falls back to 14 days after the clock.
        assertEquals(listOf("2026-04-03", "2026-04-03", "2026-04-03", "1"), w("soon", 0, 0, false))
        // In month mode, the window runs from the later of the month start and the clock to the
        // month end: the 20th to the 31st, which is 12 days.
        assertEquals(listOf("2026-03-28", "2026-03-20", "2026-03-31", "12"), w("2026-03-28", 0, 0, true))
        assertEquals(listOf("2026-02-01", "2026-02-28"), DateUtils.departureWindowBounds("2026-02-10", 0, 0, true, LocalDate.parse("2026-01-01")).let { listOf(it.winStart, it.winEnd) })

        // Fewer than five days left in the month: the scan starts with the next month.
        val late = DateUtils.rollingSixMonthConfigs(LocalDate.parse("2026-12-28"))
        assertEquals(listOf("2027-01", "2027-06"), listOf(late.first().key, late.last().key))
        // With the clock on the 21st, the first window starts five days later, on the 26th, ends
        // at the month's last day and is anchored on its start.
        val lastDay = DateUtils.rollingSixMonthConfigs(LocalDate.parse("2026-02-21")).first()
        assertEquals(listOf("2026-02-26", "2026-02-28", "2026-02-26"), listOf(lastDay.winStart, lastDay.winEnd, lastDay.anchorDep))
    }

    @Test
    fun corridorTablesAreReadWhicheverOrderTheirKeysAreWritten() {
        // Each corridor key joins two regions. An airport is picked in each region, and the
        // recommendations must be the same in both directions: the endpoints are left out,
        // duplicates are removed and at most MAX_ACTIVE_HUBS are kept.
        for ((key, hubs) in AirportsCatalog.CORRIDOR_LCC_HUBS) {
            val (ra, rb) = key.split("|")
            val a = AirportsCatalog.AIRPORT_GEO.entries.first { it.value.region == ra }.key
            val b = AirportsCatalog.AIRPORT_GEO.entries.first { it.value.region == rb && it.key != a }.key
            val expected = hubs.filter { it != a && it != b }.distinct().take(AirportsCatalog.MAX_ACTIVE_HUBS)
            assertEquals("$a→$b", expected, AirportsCatalog.recommendCorridorHubs(a, b))
            assertEquals("$b→$a", expected, AirportsCatalog.recommendCorridorHubs(b, a))
        }
        assertEquals(listOf("IAH", "DFW", "FLL", "MIA", "MCO", "LAX", "LAS", "ORD"), AirportsCatalog.recommendCorridorHubs("JFK", "CUN"))
        assertEquals(listOf("IST", "DXB", "AUH", "DOH", "SIN", "KUL", "BKK", "ICN"), AirportsCatalog.recommendCorridorHubs("NRT", "DUB"))
    }

    private fun ticket(o: String, d: String, fare: Double) = TicketSummary(
        "t", "$o-$d", o, d, day, "2027-01-20", "Kiwi Air", listOf("KA 1"), "$o → $d", 0, fare, fare, null, false, "", "", "",
    )

    private fun direct(dest: String, price: Double) = mapOf(
        "price" to price,
        "outbound" to mapOf(
            "segments" to listOf(
                mapOf("from" to "DUB", "to" to dest, "carrier" to "FR", "flightNumber" to "1", "departureTime" to "2099-01-10T07:00:00", "arrivalTime" to "2099-01-10T09:30:00"),
            ),
        ),
    )

    private fun mcpBody(vararg itineraries: Map<String, Any?>) =
        MiniJson.stringify(mapOf("jsonrpc" to "2.0", "id" to 1, "result" to mapOf("structuredContent" to mapOf("itineraries" to itineraries.toList()))))

    private fun mcp(vararg itineraries: Map<String, Any?>) = MockResponse().setBody(mcpBody(*itineraries))

    /** One ds:1 result row: an itinerary with one segment per hop, and its price. */
    private fun row(price: Double, vararg stops: String): List<Any?> {
        // zipWithNext makes one segment for each consecutive pair of stops. Each segment is a
        // 23-slot list with the origin at index 3, the destination at index 6 and the carrier and
        // number pair at index 22.
        val segments = stops.toList().zipWithNext { from, to -> MutableList<Any?>(23) { null }.apply { this[3] = from; this[6] = to; this[22] = listOf("TA", "1") } }
        // The row holds the airline list and the segments in its first element, and the price in
        // its second.
        return listOf(listOf(null, listOf("Test Air"), segments), listOf(listOf(null, price)))
    }

    /** A results page whose ds:1 data holds [rows] at data[2][0] and [more] at data[3][0]. */
    private fun pageHtml(rows: List<Any?>, more: List<Any?>? = null) =
        "<script>AF_initDataCallback({key: 'ds:1', hash: '2', data:" + MiniJson.stringify(listOf(null, null, listOf(rows), more?.let { listOf(it) })) +
            ", sideChannel: {}});</script>"

    private fun page(vararg rows: List<Any?>) = MockResponse().setBody(pageHtml(rows.toList()))

    /**
     * tfs is base64url-encoded, and decoding it lets a reply check which airport codes the request
     * names.
     */
    private fun tfs(r: RecordedRequest) = Base64.getUrlDecoder().decode(r.requestUrl!!.queryParameter("tfs")).decodeToString()

    private val servers = mutableListOf<MockWebServer>()

    @After
    fun stopServers() = servers.forEach { it.shutdown() }

    /** A server answering each request with [reply], addressed by its origin. */
    private fun answer(reply: (RecordedRequest) -> MockResponse): String {
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = reply(request)
            }
        }
        servers += server
        // The origin is returned without a trailing slash, in the form the URL properties take.
        return server.url("/").toString().trimEnd('/')
    }

    /** Points each property at its origin for the block, then restores it. */
    private suspend fun <T> serving(vararg origins: Pair<String, String>, block: suspend () -> T): T {
        // The earlier values are saved and restored in finally, even if the block throws. A value
        // that was null is cleared rather than set.
        val saved = origins.associate { (p, _) -> p to System.getProperty(p) }
        origins.forEach { (p, url) -> System.setProperty(p, url) }
        try {
            return block()
        } finally {
            saved.forEach { (p, v) -> if (v == null) System.clearProperty(p) else System.setProperty(p, v) }
        }
    }

    private companion object {
        const val KIWI = "bridgefare.kiwi.url"
        const val GFLIGHTS = "bridgefare.gflights.url"
        const val FX = "bridgefare.fx.url"
    }
}
