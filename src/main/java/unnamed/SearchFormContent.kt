/*
 * Builds the search screen's lazy list from one SearchUiState snapshot. invoke receives a
 * LazyListScope and adds items in screen order, string-keyed for the fixed sections and
 * position-keyed for the loading, baseline and result rows. The private composables call
 * UiComponents, Components, Buttons and TicketCardsKt, turning Kotlin lambdas into Action and
 * ValueHandler objects through the file-level action and handler functions. Clicks go straight to
 * FlightSearchViewModel or to SettingsActionHandler instances, and dialog and sheet visibility
 * stays in remembered local state. state and alpha are fixed at construction, so a changed state
 * reaches the list only through a new instance.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlatec.bridgefare.engine.AirportsCatalog
import com.garlatec.bridgefare.engine.DirectFlightItem
import com.garlatec.bridgefare.engine.DirectTripType
import com.garlatec.bridgefare.engine.SplitOption
import com.garlatec.bridgefare.engine.TicketSummary
import kotlinx.coroutines.flow.update

/**
 * The search screen's list: the settings entry, the split search (inputs card, status, a skeleton that pulses with
 * [alpha] while it runs, the one-ticket baseline and the ranked split cards, open while their id is in
 * [openOptions]), the six-month scan, the nonstop discovery and the watched route.
 */
class SearchFormContent(
    private val state: SearchUiState, private val model: FlightSearchViewModel, private val originOpen: MutableValue,
    private val destinationOpen: MutableValue, private val dateOpen: MutableValue, private val detailsOpen: MutableValue,
    private val alpha: Float, private val context: Context, private val openOptions: MutableValue,
) : ValueHandler, (Any?) -> Any? {
    /**
     * Formats a Double euro amount in the state's currency with its rates, and a non-Double
     * argument fails the cast.
     */
    private val price = handler { FlightSearchViewModel.formatPrice(it as Double, state.currency, state.fxRates) }
    private val openLink = handler { UiComponents.openUrl(context, it as String) }

    /**
     * String keys let the list keep scroll position and per-item state for the fixed sections when
     * the number of result rows above them changes.
     */
    override fun invoke(scope: Any?): Any? {
        scope as LazyListScope
        scope.item("settings") { settings() }
        scope.item("inputs") {
            SettingsScreenLambda(state, model, originOpen, destinationOpen, dateOpen, detailsOpen).call(RowItemScope.instance, composer(), 0)
        }
        scope.item("status") { status(state) }
        // The pulsing placeholder exists only while the split search loads, and its alpha comes
        // from the caller.
        if (state.isSplitLoading) scope.item { UiComponents.LoadingPlaceholder(alpha, composer(), 0) }
        state.splitResult?.singleTicketBaseline?.let { baseline ->
            scope.item {
                // fareEur goes through the price handler and comes back as display text, and both
                // link actions open their URL through openLink.
                TicketCardsKt.renderTicketSummary(baseline, price.call(baseline.fareEur) as String, action { openLink.call(baseline.gfUrl) },
                    action { openLink.call(baseline.kayakUrl) }, composer(), 0)
            }
        }
        // With no split result the list is empty, so nothing is added.
        scope.items(state.splitResult?.results.orEmpty()) { card(it) }
        scope.item("months") { months() }
        // Each month adds its label and then its option card. Cards share openOptions by id, so a
        // month option whose id matches a split card opens and closes with it.
        scope.items(state.monthlyResult?.months.orEmpty()) {
            Text(it.monthLabel, style = typeScale().titleStyle.real)
            card(it.option)
        }
        scope.item("nonstop") { nonstop() }
        scope.items(state.result?.items.orEmpty()) { TicketCardsKt.renderTicketRow(ticketOf(it), price, openLink, composer(), 0) }
        scope.item("alert") { alert() }
        return Unit
    }

    /**
     * Sheet visibility is remembered inside the lazy item, so it survives recomposition but resets
     * once the item leaves composition.
     */
    @Composable
    private fun settings() {
        var open by remember { mutableStateOf(false) }
        Buttons.textButton({ open = true }, null, false, null, null, null, label("Settings"), composer(), 0, 510)
        // Four SettingsActionHandler instances, with codes 8 to 11, receive the sheet's callbacks,
        // and its dismiss action sets open back to false.
        if (open) UiComponents.SettingsSheet(state.themeMode, state.currency, state.origin, state.destination, state.bridgeHubs,
            SettingsActionHandler(model, 8), SettingsActionHandler(model, 9), SettingsActionHandler(model, 10),
            SettingsActionHandler(model, 11), action { open = false }, composer(), 0)
    }

    @Composable
    private fun card(option: SplitOption) {
        // openOptions must hold a set of option id strings. It is read once, so the toggle below
        // works from this snapshot.
        @Suppress("UNCHECKED_CAST") val open = openOptions.value as Set<String>
        // The toggle writes a new set, removing the id if it is present and adding it otherwise.
        // From {a}, tapping b gives {a, b}, and then tapping a gives {b}.
        TicketCardsKt.renderSplitOption(option, option.id in open, false, price,
            action { openOptions.value = if (option.id in open) open - option.id else open + option.id }, null, openLink, composer(), 0)
    }

    @Composable
    private fun months() = section("Six-Month Scan") {
        Buttons.filledButton({ model.trackSearch(false) }, fill(), !state.scanningAllMonths, null, null, null, null, null,
            ComposableBlock(0, true, ScanOptionsContent(state, 3)), composer(), 0, 504)
        // Reuses the split status rendering by copying the monthly text, running flag and error
        // into the split fields of a throwaway state copy.
        status(state.copy(splitStatusText = state.monthlyStatusText, isSplitLoading = state.scanningAllMonths, splitError = state.monthlyError))
    }

    @Composable
    private fun nonstop() = section("Cheapest Nonstop Flights") {
        var picking by remember { mutableStateOf(false) }
        var dating by remember { mutableStateOf(false) }
        // The inputs block closes over picking and dating, so its origin and date fields open the
        // dialogs rendered at the end of this section.
        val inputs = ComposableBlock(0, true, { _: Any?, composer: Any?, _: Any? ->
            (composer as UiComposer).emit { nonstopInputs({ picking = true }, { dating = true }) }
        })
        // Expanded is the inverse of directInputsCollapsed, and the toggle sends the negated
        // current value to the model.
        Components.expandableSection(!state.directInputsCollapsed, action { model.setDirectInputsCollapsed(!state.directInputsCollapsed) },
            "Show nonstop settings", "Hide nonstop settings", null, false, inputs, composer(), 0, 48)
        Buttons.filledButton({ FlightSearchViewModel.launchScan(model, false) }, fill(), !state.isDirectLoading, null, null, null,
            null, null, ComposableBlock(0, true, ScanOptionsContent(state, 1)), composer(), 0, 504)
        status(state.copy(splitStatusText = state.statusText, isSplitLoading = state.isDirectLoading, splitError = state.scanError))
        // Each dialog's dismiss action clears only its own flag, and SettingsActionHandler codes 6
        // and 7 receive the choices.
        if (picking) CommonUi.airportPicker("Select Nonstop Origin", action { picking = false }, SettingsActionHandler(model, 6), composer(), 0)
        if (dating) CommonUi.editDialog(state.directDate, action { dating = false }, SettingsActionHandler(model, 7), composer(), 0)
    }

    @Composable
    private fun nonstopInputs(pickOrigin: () -> Unit, pickDate: () -> Unit) = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Read once, so both stepper actions step from the same value: with 7 nights, minus
        // requests 6 and plus requests 8.
        val nights = state.directStayNights
        val trips = listOf(ValuePair(DirectTripType.ROUND_TRIP, "Round Trip"), ValuePair(DirectTripType.ONE_WAY, "One Way"))
        val regions = AirportsCatalog.REGION_GROUPS.map { ValuePair(it.id, it.label) }
        Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
            Components.textInput("Nonstop Origin", state.directOrigin, action(pickOrigin), weight(), composer(), 0)
            Components.dateInput("Nonstop Date", weight(), action(pickDate), ComposableBlock(0, true, ScanOptionsContent(state, 2)), composer(), 0, 0)
        }
        Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
            // first throws NoSuchElementException if the state's trip type is not one of the two
            // listed.
            Components.dropdown("Trip Type", trips.first { it.first == state.tripType }.second as String, trips,
                handler { model.setTripType(it as DirectTripType) }, weight(), composer(), 0)
            Components.stepper("Nonstop Stay", "$nights nights", action { model.setDirectStayNights(nights - 1) },
                action { model.setDirectStayNights(nights + 1) }, weight(), "${nights}n", composer(), 0, 0)
        }
        // Falls back to the raw market code when no region id matches. A choice updates uiState
        // directly rather than through a model setter.
        Components.dropdown("Region", regions.firstOrNull { it.first == state.marketCode }?.second as String? ?: state.marketCode,
            regions, handler { id -> model.uiState.update { it.copy(marketCode = id as String) } }, fill(), composer(), 0)
    }

    @Composable
    private fun alert() = section("Price Alert") {
        val alert = state.priceAlertConfig
        // The euro limit is converted to the display currency once and used as both the value text
        // and the label.
        val limit = FlightSearchViewModel.formatPrice(alert.maxPriceEur.toDouble(), state.currency, state.fxRates)
        // 0 means no picker, 1 the origin picker and 2 the destination picker, so at most one of
        // them is open at a time.
        var picking by remember { mutableIntStateOf(0) }
        Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
            Components.textInput("Watch From", alert.origin, action { picking = 1 }, weight(), composer(), 0)
            Components.textInput("Watch To", alert.dest, action { picking = 2 }, weight(), composer(), 0)
        }
        // Each tap sends the snapshot limit minus or plus 50, so from 300 it sends 250 or 350.
        // Taps made before the state updates repeat the same value.
        Components.stepper("Alert Limit", "$limit or less", action { model.updatePriceAlert(PriceAlertRequest(alert.maxPriceEur - 50, 2)) },
            action { model.updatePriceAlert(PriceAlertRequest(alert.maxPriceEur + 50, 2)) }, fill(), limit, composer(), 0, 0)
        // Sends 0 when the alert is enabled and 1 when it is disabled, so a tap requests the
        // opposite of the current setting.
        Chips.chip(alert.enabled, { model.updatePriceAlert(PriceAlertRequest(if (alert.enabled) 0 else 1, 3)) },
            label(if (alert.enabled) "Background Watch: On · every 12 h" else "Background Watch: Off"), null, false, null, null, null,
            null, composer(), 0)
        Buttons.outlinedButton({ model.checkPriceAlerts() }, fill(), !state.priceAlertRunning, null, null, null,
            ComposableBlock(0, true, ScanOptionsContent(state, 0)), composer(), 0, 504)
        alert.lastCheckedUtc?.let { Text("Last check $it · ${alert.lastBestSummary}", style = typeScale().bodyStyle.real) }
        if (picking == 1) CommonUi.airportPicker("Select Watched Origin", action { picking = 0 }, SettingsActionHandler(model, 1), composer(), 0)
        if (picking == 2) CommonUi.airportPicker("Select Watched Destination", action { picking = 0 }, SettingsActionHandler(model, 0), composer(), 0)
    }

    /** A titled section below a divider. */
    @Composable
    private fun section(title: String, content: @Composable () -> Unit) = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Components.separator(0, 1, composer(), null)
        Components.sectionTitle(title, null, composer(), 0)
        content()
    }

    /** A status line, its progress bar while [running] and its error, as the split search shows them. */
    @Composable
    private fun status(running: SearchUiState) = ScanOptionsContent(running, 9).invoke(RowItemScope.instance, composer(), 0)

    /** A nonstop flight as the ticket row shows it. */
    private fun ticketOf(d: DirectFlightItem) = TicketSummary(d.destCity, "", d.origin, d.dest, d.depDate, d.retDate ?: "one way",
        d.carriersLabel, listOfNotNull(d.outFlight, d.inFlight), "${d.origin}-${d.dest}", 0, d.priceEur, d.kiwiPriceEur, d.gfPriceEur,
        d.gfVerified, d.gfUrl, d.kayakUrl, d.tripUrl)
}

/**
 * Wraps Compose's current composer anew at every call, so it can only be called from composable
 * code.
 */
@Composable
private fun composer() = UiComposer(currentComposer)

private fun fill() = UiModifier(Modifier.fillMaxWidth())

/**
 * Callable only within a RowScope, where weight 1 on each of several children splits the remaining
 * width equally.
 */
private fun RowScope.weight() = UiModifier(Modifier.weight(1f))

private fun label(text: String) = ComposableBlock(0, true, LabelFunctions(text, 1))

private fun action(block: () -> Unit): Action = object : Action {
    override fun invoke(): Any { block(); return Unit }
}

/**
 * Adapts a lambda to ValueHandler by delegating the function call to it.
 */
private fun handler(block: (Any?) -> Any?): ValueHandler = object : ValueHandler, (Any?) -> Any? by block {}
