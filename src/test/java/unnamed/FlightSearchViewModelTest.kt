/*
 * Drives FlightSearchViewModel end to end under Robolectric, against local servers started before
 * and closed after every test. Each test builds the view model through started, which waits until
 * the start-up rates load reports live rates and the first split search has finished. Asynchronous
 * results are awaited with settle, which drains the main looper and polls uiState until a
 * predicate holds, while fields written directly by setters are checked at once. Settings actions
 * go through SettingsActionHandler, where a small integer kind picks the field the input writes.
 * Stored preferences, WorkManager and notifications are read back from the same Robolectric
 * application.
 */
package unnamed

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.garlatec.bridgefare.alerts.PriceAlertPrefs
import com.garlatec.bridgefare.engine.Currency
import com.garlatec.bridgefare.engine.DirectTripType
import com.garlatec.bridgefare.engine.FxRatesSnapshot
import com.garlatec.bridgefare.engine.PriceAlertConfig
import com.garlatec.bridgefare.stubs.StandInServers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlightSearchViewModelTest {

    /**
     * The Robolectric application, shared by the view model, SharedPreferences, WorkManager and
     * the notification manager, so assertions read the same stores the code writes.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var servers: StandInServers
    /**
     * Kept so tearDown can cancel the view model's coroutines; it stays null when a test never
     * builds one.
     */
    private var model: FlightSearchViewModel? = null

    @Before
    fun setUp() {
        // Fresh servers for every test, so no server state carries over from one test to the next.
        servers = StandInServers.start()
    }

    @After
    fun tearDown() {
        // The view model's scope is cancelled before the servers close, so no coroutine from this
        // test keeps running against them.
        model?.viewModelScope?.cancel()
        servers.close()
    }

    /** A view model whose start-up rates load and first split search have finished. */
    private fun started(): FlightSearchViewModel =
        FlightSearchViewModel(app).also { model = it; it.settle { s -> s.fxRates.live && !s.isSplitLoading } }

    /**
     * Polls until done accepts the current state and fails after 60 seconds with the last state in
     * the message; each round idles the main looper so posted work runs, then sleeps 20 ms so
     * background work can move on.
     */
    private fun FlightSearchViewModel.settle(done: (SearchUiState) -> Boolean): SearchUiState {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = uiState.value
            if (done(state)) return state
            check(System.currentTimeMillis() < end) { "state did not settle: $state" }
            Thread.sleep(20)
        }
    }

    /**
     * Narrows kind to a byte and passes input to the handler; as the tests show, 12 sets the
     * origin, 15 the destination, 11 replaces the hubs and 10 toggles one hub.
     */
    private fun FlightSearchViewModel.act(kind: Int, input: Any) = SettingsActionHandler(this, kind.toByte()).invoke(input)

    @Test
    fun searchRejectsEqualEndpointsAndOtherwiseRanksSplits() {
        val vm = started()
        // Passing 2 keeps the current destination; the origin is trimmed and upper-cased, so "
        // gdl" becomes GDL and matches the destination.
        FlightSearchViewModel.`updateRoute$default`(vm, " gdl", null, 2)
        // The equal-endpoint check fails at once: the error is set, no loading starts and the
        // inputs stay expanded.
        vm.search(false, true)
        val rejected = vm.uiState.value
        assertEquals("Origin and destination must differ.", rejected.splitError)
        assertTrue(!rejected.isSplitLoading && !rejected.inputsCollapsed)

        FlightSearchViewModel.`updateRoute$default`(vm, "JFK", "CUN", 0)
        // With distinct endpoints loading starts straight away, and settle then waits for the
        // ranked splits.
        vm.search(true, true)
        assertTrue(vm.uiState.value.isSplitLoading)
        val done = vm.settle { !it.isSplitLoading }
        assertEquals("JFK", done.splitResult!!.query.origin)
        assertTrue(done.splitResult!!.results.isNotEmpty())
        assertTrue(done.splitStatusText, done.splitStatusText.startsWith("Ranked ${done.splitResult!!.results.size} splits"))
        assertNull(done.splitError)
        // A successful search collapses the inputs and leaves no error.
        assertTrue(done.inputsCollapsed)
    }

    @Test
    fun trackSearchFillsTheSixMonthResult() {
        val vm = started()
        FlightSearchViewModel.`updateRoute$default`(vm, "JFK", "CUN", 0)
        // scanningAllMonths turns true as soon as the scan starts and is cleared when the
        // six-month result is ready.
        vm.trackSearch(false)
        assertTrue(vm.uiState.value.scanningAllMonths)
        val done = vm.settle { !it.scanningAllMonths }
        assertTrue(done.monthlyResult!!.months.isNotEmpty())
        // The result carries the key built from the finished state, so a later change to the
        // inputs can tell the result no longer matches them.
        assertEquals(FlightSearchViewModel.buildSearchKey(done), done.monthlySearchKey)
        assertTrue(done.monthlyStatusText, done.monthlyStatusText.startsWith("${done.monthlyResult!!.months.size} monthly winners"))
    }

    @Test
    fun launchScanFillsTheNonstopResult() {
        val vm = started()
        // The direct origin is trimmed and upper-cased when set, so "jfk" shows up as JFK in the
        // result.
        vm.setDirectOrigin("jfk")
        FlightSearchViewModel.launchScan(vm, false)
        val done = vm.settle { !it.isDirectLoading }
        assertEquals("JFK", done.result!!.origin)
        assertTrue(done.result!!.items.isNotEmpty())
        assertTrue(done.statusText, done.statusText.startsWith("${done.result!!.items.size} nonstop destinations"))
        assertNull(done.scanError)
    }

    @Test
    fun inputsLandInTheirFields() {
        val vm = started()
        vm.act(12, "mad")
        vm.act(15, "cun")
        // Kind 13 takes a pair of flex days and the whole-month flag.
        vm.act(13, ValuePair(2, false))
        // Kind 14 writes the same set to both the outbound and the return buffers.
        vm.act(14, setOf(1, 2))
        vm.setStayNights(7)
        vm.act(16, "2027-03-01")
        vm.act(11, listOf("MIA", "LHR"))
        vm.act(8, ThemeMode.DARK)
        vm.act(9, Currency.GBP)
        vm.setDirectOrigin(" lhr")
        vm.setDirectStayNights(5)
        vm.act(7, "2027-04-01")
        // Setting the trip type is followed by a wait for direct loading to end, and the finished
        // result must carry ONE_WAY.
        vm.setTripType(DirectTripType.ONE_WAY)
        val s = vm.settle { !it.isDirectLoading }
        assertEquals(listOf("MAD", "CUN", 2, false, setOf(1, 2), setOf(1, 2), 7, "2027-03-01", listOf("MIA", "LHR")),
            listOf(s.origin, s.destination, s.flexDays, s.wholeMonth, s.outboundBuffers, s.returnBuffers, s.stayNights, s.date, s.bridgeHubs))
        assertEquals(listOf(ThemeMode.DARK, Currency.GBP, "LHR", 5, "2027-04-01", DirectTripType.ONE_WAY),
            listOf(s.themeMode, s.currency, s.directOrigin, s.directStayNights, s.directDate, s.tripType))
        assertEquals(DirectTripType.ONE_WAY, s.result!!.tripType)
        // Theme and currency are stored under their enum names in private SharedPreferences, read
        // back here directly.
        val prefs = app.getSharedPreferences("bridgefare_ui_prefs", 0)
        assertEquals("DARK" to "GBP", prefs.getString("theme_mode", null) to prefs.getString("currency", null))
    }

    @Test
    fun updatePriceAlertSavesAndSchedules() {
        // Sets up the startup provider, which initializes WorkManager so the scheduled alert work
        // can be queried below.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.garlatec.bridgefare.androidx-startup")
        // The alert is saved as enabled before the view model starts, so changing its origin both
        // saves the config and enqueues the unique watch work.
        PriceAlertPrefs(app).save(PriceAlertConfig(enabled = true))
        val vm = started()
        vm.act(1, "JFK")
        assertEquals("JFK", vm.uiState.value.priceAlertConfig.origin)
        assertEquals(PriceAlertConfig(enabled = true, origin = "JFK"), PriceAlertPrefs(app).load())
        val watch = WorkManager.getInstance(app).getWorkInfosForUniqueWork("bridgefare_price_watch").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, watch.state)
    }

    @Test
    fun checkPriceAlertsRecordsTheCheckAndNotifiesUnderTheLimit() {
        // Notification permission is granted so a deal under the limit can be posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // An enabled JFK to CUN alert with a price limit of 600 and four hubs.
        PriceAlertPrefs(app).save(PriceAlertConfig(true, "JFK", "CUN", 7, 600, listOf("IAH", "FLL", "MIA", "MCO")))
        val vm = started()
        vm.checkPriceAlerts()
        assertTrue(vm.uiState.value.priceAlertRunning)
        val done = vm.settle { !it.priceAlertRunning }
        val config = done.priceAlertConfig
        assertNotNull(config.lastCheckedUtc)
        // The expected text formats the stored best EUR price with the current rates, so the
        // summary and the notification title must use that same conversion.
        val price = FlightSearchViewModel.formatPrice(config.lastBestEur!!, Currency.EUR, done.fxRates)
        assertTrue(config.lastBestSummary!!, config.lastBestSummary!!.startsWith("Via ") && config.lastBestSummary!!.contains(price))
        val deal = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single())
        assertEquals("BridgeFare Deal: JFK ↔ CUN $price", deal.contentTitle)
    }

    @Test
    fun formatPriceConvertsWithTheSnapshotRate() {
        // A live snapshot with a USD rate of 2.0 and no GBP entry.
        val snapshot = FxRatesSnapshot(mapOf("USD" to 2.0), "2026-12-14", true)
        // 1234.6 EUR times 2.0 is 2469.2, shown rounded, with a thousands separator and the dollar
        // sign.
        assertEquals("$2,469", FlightSearchViewModel.formatPrice(1234.6, Currency.USD, snapshot))
        // GBP has no entry in the map, yet 100.0 is shown as £85, a factor of 0.85 that does not
        // come from this snapshot.
        assertEquals("£85", FlightSearchViewModel.formatPrice(100.0, Currency.GBP, snapshot))
        // A price that is not a number is shown as a dash.
        assertEquals("—", FlightSearchViewModel.formatPrice(Double.NaN, Currency.USD, snapshot))
    }

    @Test
    fun shiftedMasksWriteOnlyTheirField() {
        val vm = started()
        // Each action must change exactly one field: the new state must equal the old one with
        // only the expected field copied in, so a write to any neighbouring field fails the
        // equality.
        fun writes(expected: (SearchUiState) -> SearchUiState, action: () -> Unit) {
            val before = vm.uiState.value
            action()
            assertEquals(expected(before), vm.uiState.value)
        }
        writes({ it.copy(directFilter = "beach") }) { vm.act(5, "beach") }
        writes({ it.copy(directInputsCollapsed = true) }) { vm.setDirectInputsCollapsed(true) }
        writes({ it.copy(statusText = "Verifying") }) { vm.act(2, "Verifying") }
        writes({ it.copy(returnBuffers = setOf(0)) }) { vm.setBuffers(setOf(0), false) }
    }

    @Test
    fun hubToggleKeepsAtMostEightAndNeverEmpties() {
        val vm = started()
        // DUB and GDL are dropped and the second MAD collapses into the first, leaving MAD and LHR
        // in their given order.
        vm.act(11, listOf("DUB", "MAD", "MAD", "LHR", "GDL"))
        assertEquals(listOf("MAD", "LHR"), vm.uiState.value.bridgeHubs)
        // Toggling trims and upper-cases, so " lhr " removes LHR; toggling MAD off would leave the
        // list empty, so MAD stays.
        vm.act(10, " lhr ")
        vm.act(10, "MAD")
        assertEquals(listOf("MAD"), vm.uiState.value.bridgeHubs)
        // A code that is too long is ignored.
        vm.act(10, "TOOLONG")
        // Adding eight new hubs to a list holding only MAD would make nine entries, and MAD, the
        // oldest, is the one that goes.
        listOf("AMS", "BCN", "CDG", "FCO", "IST", "JFK", "LIS", "MIA").forEach { vm.act(10, it) }
        assertEquals(listOf("AMS", "BCN", "CDG", "FCO", "IST", "JFK", "LIS", "MIA"), vm.uiState.value.bridgeHubs)
        // Setting twelve hubs at once keeps only eight.
        vm.act(11, (1..12).map { "H%02d".format(it) })
        assertEquals(8, vm.uiState.value.bridgeHubs.size)
    }

    @Test
    fun routeAndNightsClampAndResetTheSixMonthKey() {
        val vm = started()
        val hubs = vm.uiState.value.bridgeHubs
        // Changing the route leaves the selected hubs as they were.
        FlightSearchViewModel.`updateRoute$default`(vm, " dub ", "gdl", 0)
        assertEquals(hubs, vm.uiState.value.bridgeHubs)
        // Stay nights are clamped to 1..45 and direct stay nights to 1..60, so 0 becomes 1, 99
        // becomes 45 and 90 becomes 60.
        vm.setStayNights(0)
        assertEquals(1, vm.uiState.value.stayNights)
        vm.setStayNights(99)
        vm.setDirectStayNights(0)
        assertEquals(45 to 1, vm.uiState.value.stayNights to vm.uiState.value.directStayNights)
        vm.setDirectStayNights(90)
        assertEquals(60, vm.uiState.value.directStayNights)
        FlightSearchViewModel.`updateRoute$default`(vm, "JFK", null, 2)
        vm.trackSearch(false)
        vm.settle { !it.scanningAllMonths }
        // Changing the stay nights after a six-month scan clears the stored monthly result and
        // empties its key.
        vm.setStayNights(8)
        assertNull(vm.uiState.value.monthlyResult)
        assertEquals("", vm.uiState.value.monthlySearchKey)
        assertTrue(vm.uiState.value.bridgeHubs != hubs)
    }
}
