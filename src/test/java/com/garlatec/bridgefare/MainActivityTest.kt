/*
 * End-to-end tests of MainActivity under Robolectric. Each test brings the activity up through
 * start() and waits for the first ranked results. It then taps and types by visible text through
 * Device and asserts on the texts the screen shows. Asynchronous work is awaited by until, which
 * polls the screen. The servers the app talks to start with each test instance and close in
 * tearDown.
 */
package com.garlatec.bridgefare

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.garlatec.bridgefare.stubs.Device
import com.garlatec.bridgefare.stubs.StandInServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The app's tasks, done on MainActivity's screen the way a person does them through the device stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit 4 makes a new instance for every test, so each test starts its own servers here and
     * tearDown closes them.
     */
    private val servers = StandInServers.start()
    private val activity = Robolectric.buildActivity(MainActivity::class.java)
    /**
     * Assigned only in start(), so a test must call start() before it touches device.
     */
    private lateinit var device: Device

    @After
    fun tearDown() {
        activity.pause().stop().destroy()
        // Runs the frame the last change asked for, so the next test's Compose does not wait on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        servers.close()
    }

    private fun start() {
        // setup() runs the activity through create, start, resume and visible; Device receives
        // that step as a lambda together with a 200 ms quiet period.
        device = Device(quietMillis = 200) { activity.setup().get() }
        // Every test begins only after the first ranked results appear, so the screen is fully
        // loaded.
        until("Ranked ")
    }

    /**
     * A substring match over every text, so shows("Saves $") is true for a text such as "Saves
     * $120".
     */
    private fun shows(text: String) = device.texts().any { text in it }

    /** Lets the app work until [text] shows. */
    private fun until(text: String) {
        // A 60-second wall-clock limit. Each pass lets the device settle with no quiet wait, and a
        // timeout fails with the missing text and a dump of the screen.
        val end = System.currentTimeMillis() + 60_000
        while (!shows(text)) {
            check(System.currentTimeMillis() < end) { "\"$text\" never showed: ${device.screen()}" }
            device.settle(quiet = 0)
        }
    }

    private fun assertShows(vararg texts: String) = texts.forEach { assertTrue("$it: ${device.screen()}", shows(it)) }

    @Test
    fun startRestoresThemeAndCurrencyLoadsRatesAndSearches() {
        // Written before start() so the activity finds a stored dark theme and US dollars at
        // launch; commit is synchronous, so nothing is still pending.
        app.getSharedPreferences("bridgefare_ui_prefs", 0).edit().putString("theme_mode", "DARK").putString("currency", "USD").commit()
        start()
        assertShows("Nested Split-Ticket Search", "1-Ticket Baseline", "Saves $")
        // Finds the first baseline text for the given currency symbol and keeps only its digits,
        // so a text showing 1,234 after the symbol parses as 1234.0.
        fun baseline(symbol: String) = device.texts().first { it.startsWith("Google Flights ($symbol") }.filter(Char::isDigit).toDouble()
        val dollars = baseline("$")
        device.tap("Settings")
        assertTrue(device.screen().containsAll(listOf("[Dark] ✓", "[USD ($)]")))
        device.tap("Currency")
        device.tap("EUR (€)")
        // After the switch to euros the same baseline must come out 1.14 times smaller, within
        // 0.01; 1140 dollars against 1000 euros passes.
        assertEquals(1.14, dollars / baseline("€"), 0.01)
    }

    @Test
    fun picksSwapsAndRejectsEqualEndpoints() {
        start()
        device.tap("Origin")
        device.type("City", "lisbon")
        device.tap("LIS · Lisbon")
        device.tap("⇄")
        assertEquals(listOf("[GDL]", "[LIS]"), device.screen().filter { it == "[GDL]" || it == "[LIS]" })
        device.tap("Destination")
        device.type("City", "zzq")
        // An unknown code can still be used as typed, and setting it at both ends makes the search
        // fail with the equal-endpoints message.
        device.tap("Use code ZZQ")
        device.tap("Origin")
        device.type("City", "ZZQ")
        device.tap("Use code ZZQ")
        device.tap("Search Split Tickets")
        assertShows("Origin and destination must differ.")
    }

    @Test
    fun setsDateStayWindowBuffersAndFoldsTheInputs() {
        start()
        val date = LocalDate.parse(device.texts().first { it.matches(Regex("\\d{4}-\\d{2}-\\d{2}")) })
        // Picks day 15, or day 16 when the current day is already 15, so the chosen date always
        // differs from the current one.
        val picked = date.withDayOfMonth(if (date.dayOfMonth == 15) 16 else 15)
        device.tap("Departure Date")
        device.tap(picked.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US)))
        device.tap("OK")
        device.tap("Increase Stay in GDL")
        device.tap("Date Window")
        device.tap("±2d")
        device.tap("Buffer")
        device.tap("1–2n Buffer")
        device.tap("Show search details")
        assertShows("Window · ±2 days around $picked", "Stopover buffers · outbound 1n/2n · return 1n/2n")
        device.tap("Search Split Tickets")
        assertShows("DUB ↔ GDL", "$picked · 11n · ±2d · 1–2n Buffer")
        device.tap("Edit")
        assertShows("Nested Split-Ticket Search")
    }

    @Test
    fun splitSearchRanksCardsAgainstTheBaselineAndClears() {
        start()
        device.tap("Search Split Tickets")
        // A new search replaces the ranked results, so the test waits for them again.
        until("Ranked ")
        assertShows("1-Ticket Baseline · GF Live", "Best split", "#1 Via", "Saves €", "Kiwi Est: €", "GF Live")
        device.tap("Edit")
        device.tap("Clear")
        assertShows("Ready")
        assertFalse(shows("#1 Via"))
    }

    @Test
    fun openCardListsTicketsWhoseLinksOpen() {
        start()
        device.tap("#1 Via")
        assertShows("Hide tickets & links", "Ticket 1 · DUB ↔", "Ticket 2 · ", "Trip.com ↗")
        device.tap("Trip.com ↗")
        // Exactly one event must be recorded: a VIEW intent for the ticket link just tapped.
        assertTrue(device.events().single().startsWith("opened android.intent.action.VIEW https://ie.trip.com/"))
    }

    @Test
    fun sixMonthScanShowsEachMonthsBestSplit() {
        start()
        device.tap("Scan All 6 Months Live")
        until("monthly winners ·")
        assertTrue(device.texts().any { it.matches(Regex("[A-Z][a-z]+ \\d{4}")) })
        assertShows("Best split")
    }

    @Test
    fun nonstopDiscoveryListsDestinations() {
        start()
        device.tap("Region")
        device.tap("Europe & UK")
        device.tap("Increase Nonstop Stay")
        device.tap("Find Cheapest Direct Flights")
        until("nonstop destinations")
        assertShows("· DUB ↔ ", "(GF)")
        device.tap("Trip Type")
        device.tap("One Way")
        until("→ one way")
        device.tap("Hide nonstop settings")
        assertShows("Show nonstop settings")
    }

    @Test
    fun settingsSheetSetsThemeCurrencyAndHubs() {
        start()
        device.tap("Settings")
        device.tap("Dark")
        device.tap("Currency")
        device.tap("USD ($)")
        device.tap("LAX")
        device.type("Hub code", "LIS")
        device.tap("Add")
        assertTrue(device.screen().containsAll(listOf("[Dark] ✓", "[USD ($)]", "[LAX] ✓", "[LIS] ✓")))
        assertShows("Bridge Hubs (8/8 Active · DUB ↔ GDL)")
        device.tap("Close")
        assertShows("Saves $")
    }

    @Test
    fun watchedRouteCheckRecordsAndNotifies() {
        start()
        device.tap("Watch To")
        device.type("City", "CUN")
        device.tap("CUN · Cancún")
        device.tap("Increase Alert Limit")
        assertShows("€800 or less")
        device.tap("Check Watched Route Now")
        until("Last check ")
        // The check must record exactly one event: a deal notification for the watched route.
        assertTrue(device.events().single().startsWith("notification: BridgeFare Deal: DUB ↔ CUN €"))
    }

    @Test
    fun backgroundWatchSchedulesAndCancelsTheWorker() {
        start()
        // Looks up the unique work by name; single() fails unless exactly one record exists for
        // that name.
        fun watch() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("bridgefare_price_watch").get().single().state
        device.tap("Background Watch: Off")
        assertShows("Background Watch: On · every 12 h")
        assertEquals(WorkInfo.State.ENQUEUED, watch())
        device.tap("Background Watch: On")
        assertShows("Background Watch: Off")
        assertEquals(WorkInfo.State.CANCELLED, watch())
    }
}
