/*
 * Renders search panels against a real FlightSearchViewModel, with servers started before each
 * test and closed after it. setUp blocks in settle until the view model's startup work reports
 * done. Each test then composes a panel inside Screen, reads its texts or clicks, and checks
 * uiState. settle is the only synchronisation: it polls while idling the main looper.
 */
package unnamed

import android.os.Looper
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.viewModelScope
import com.garlatec.bridgefare.stubs.StandInServers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The search screen's panels (SettingsScreenLambda, TicketSearchPanel, ScanOptionsContent) on a live view model. */
@RunWith(RobolectricTestRunner::class)
class SearchPanelsTest {
    private lateinit var servers: StandInServers
    private lateinit var vm: FlightSearchViewModel
    /**
     * Four independent false flags are handed to SettingsScreenLambda, so each test starts with
     * the same folding state.
     */
    private val flags = List(4) { MutableValue(false, structuralEqualityPolicy<Any?>()) }

    @Before
    fun setUp() {
        servers = StandInServers.start()
        vm = FlightSearchViewModel(RuntimeEnvironment.getApplication())
        // Rates must be live and split loading finished before a test reads labels that depend on
        // them.
        settle { it.fxRates.live && !it.isSplitLoading }
    }

    @After
    fun tearDown() {
        // The view model's coroutines are cancelled before the servers close, so none is left
        // calling a closed server.
        vm.viewModelScope.cancel()
        servers.close()
    }

    /**
     * Polls every 20 ms and idles the main looper each time so posted work runs. After 60 seconds
     * it fails and puts the current state in the message.
     */
    private fun settle(done: (SearchUiState) -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done(vm.uiState.value)) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "did not settle: ${vm.uiState.value}" }
            Thread.sleep(20)
        }
    }

    private fun inputsCard() = Screen {
        val state by vm.uiState.collectAsState()
        // The panel is built from the collected state, so a change made through vm, such as the
        // Edit click, recomposes it.
        ui { ComposableBlock(0, true, SettingsScreenLambda(state, vm, flags[0], flags[1], flags[2], flags[3])).invoke(RowItemScope.instance, it, 0) }
    }

    @Test
    fun inputsCardFoldsToItsSummaryAndOpensOnTap() {
        vm.setInputsCollapsed(true)
        settle { it.inputsCollapsed }
        val s = inputsCard()
        val date = vm.uiState.value.date
        // The collapsed card shows only its summary lines, built from the state's date. The full
        // title appears only after Edit.
        assertTrue(s.texts().toString(), s.has("DUB ↔ GDL") && s.has("$date · 10n · Exact · 1–3n Buffer"))
        assertFalse(s.texts().toString(), s.has("Nested Split-Ticket Search"))
        s.click("Edit")
        assertFalse(vm.uiState.value.inputsCollapsed)
        assertTrue(s.has("Nested Split-Ticket Search"))
    }

    @Test
    fun searchDetailsListTheHubsAndTheExactDate() {
        val s = inputsCard()
        s.click("Show search details")
        val state = vm.uiState.value
        assertTrue(s.texts().toString(), s.has("Bridge hubs (${state.bridgeHubs.size}): ${state.bridgeHubs.joinToString(", ")}") &&
            s.has("Window · exact date ${state.date}"))
    }

    @Test
    fun scanOptionLabelsFollowTheState() {
        // The copy sets every loading flag at once, so each running label can be found in a single
        // render.
        val running = vm.uiState.value.copy(isDirectLoading = true, priceAlertRunning = true, splitStatusText = "Ranked 3 splits",
            isSplitLoading = true, splitError = "Kiwi timed out")
        val s = Screen {
            // Several variants of the running state and one of the live state are drawn into the
            // same screen, so labels from both can be found there.
            ui { c -> for (variant in listOf(0, 1, 3, 9)) ComposableBlock(0, true, ScanOptionsContent(running, variant.toByte())).invoke(RowItemScope.instance, c, 0) }
            ui { ComposableBlock(0, true, ScanOptionsContent(vm.uiState.value, 3)).invoke(RowItemScope.instance, it, 0) }
        }
        for (text in listOf("Checking Live Fares…", "Scanning Nonstop Routes…", "Ranked 3 splits", "Kiwi timed out",
                "Scan All 6 Months Live")) {
            assertTrue(s.texts().toString(), s.has(text))
        }
    }
}
