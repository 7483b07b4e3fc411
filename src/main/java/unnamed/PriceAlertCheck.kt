/*
 * Refreshes a price alert as a resumable coroutine. The first invokeSuspend call updates the UI
 * state, saves the view model and config into fields and starts a split-ticket search; a later
 * call resumes with the search result. The first option found becomes a summary line and is
 * recorded in the alert preferences with its fare. A deal notification is posted when the option's
 * euro fare is within the configured maximum. The preferences are then reloaded and written into
 * the UI state; any failure leads to a different state update instead, and the call returns Unit
 * either way.
 */
package unnamed

import android.app.Application
import com.garlatec.bridgefare.alerts.PriceAlertWorker
import com.garlatec.bridgefare.engine.DateUtils
import com.garlatec.bridgefare.engine.PriceAlertConfig
import com.garlatec.bridgefare.engine.SplitSearchResult

import java.time.Instant
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Runs a price alert check: searches split tickets for the configured route, records the
 * result, posts a deal notification when the fare is within the limit and reloads the config.
 */
class PriceAlertCheck(viewModel: FlightSearchViewModel, config: PriceAlertConfig, continuation: Continuation?) :
    SuspendLambda(2, continuation), TwoArgLambda {
    /**
     * Holds the view model across a suspension, because the locals of invokeSuspend are lost once
     * it returns the suspension marker.
     */
    @JvmField
    var savedViewModel: FlightSearchViewModel? = null

    /**
     * Holds the config across a suspension for the same reason; it is read back only on resume.
     */
    @JvmField
    var savedConfig: PriceAlertConfig? = null

    /**
     * False on the first invokeSuspend call and true once the search has been started, so the next
     * call takes the resume branch.
     */
    @JvmField
    var started: Boolean = false

    /**
     * Receives the value given to create; it is cleared before the search starts.
     */
    @JvmField
    var scope: Any? = null

    @JvmField
    val viewModel: FlightSearchViewModel = viewModel

    @JvmField
    val config: PriceAlertConfig = config

    /**
     * Builds a fresh instance for each run, with the same view model and config; the value passed
     * in becomes its scope.
     */
    override fun create(value: Any?, completion: Continuation?): Continuation {
        val check = PriceAlertCheck(viewModel, config, completion)
        check.scope = value
        return check
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // Each invocation runs on a new instance from create, so no run changes the fields of this
        // one.
        return (create(value, completion as Continuation) as PriceAlertCheck).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var owner = this.viewModel
        val state = owner.uiState
        val started = this.started
        var outcome: Any? = null
        var failure: Throwable? = null
        val activeConfig: PriceAlertConfig
        var searchResult: Any? = null
        // A true flag means the search suspended earlier and this call carries its result.
        if (started) {
            if (!started) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            activeConfig = this.savedConfig!!
            owner = this.savedViewModel!!
            try {
                // If checking the resumed result throws, the error is kept as the failure and
                // handled by the failure path below.
                CoroutineHelpers.checkResult(result)
                searchResult = result
            } catch (error: Throwable) {
                failure = error
            }
        } else {
            CoroutineHelpers.checkResult(result)
            // Retries until the state update is applied
            while (true) {
                val current = state.value
                // compareAndSet replaces the state only if no other writer changed it since it was
                // read; otherwise the loop reads again and rebuilds the copy.
                if (state.compareAndSet(current,
                        SearchUiState.`copy$default`(current as SearchUiState, null, null, null, null, null, null, null, 0, false, 0, null, null, null,
                        false, false, null, null, null, null, false, null, null, null, null, null, null, null, 0,
                        false, 0, null, null, null, false, false, null, null, null, null, null, true, -1, 511))) {
                    break
                }
            }
            activeConfig = this.config
            try {
                val dates = DateUtils
                // The search date is 21 days after today's ISO date and is computed anew on every
                // check.
                val searchDate = dates.addDaysIso(dates.todayIso(), 21L)
                val solver = owner.splitTicketSolver
                val origin = activeConfig.origin
                val dest = activeConfig.dest
                val destNights = activeConfig.destNights
                val outboundBuffers = SharedUtils.listOf(1, 2)
                val returnBuffers = SharedUtils.listOf(1, 2)
                val hubs = activeConfig.hubs
                // The fields are written before the search starts: if the search suspends, this
                // call returns and the next call reads them back.
                this.scope = null
                this.savedViewModel = owner
                this.savedConfig = activeConfig
                this.started = true
                // The search runs in this coroutine with this instance as its continuation, so it
                // returns either the SplitSearchResult at once or the suspension marker.
                searchResult = (suspend { solver.search(origin, dest, searchDate, 5, 5, false, destNights, outboundBuffers,
                        returnBuffers, hubs, "EUR", true) }).startCoroutineUninterceptedOrReturn(this)
            } catch (error: Throwable) {
                failure = error
            }
            val suspended = SuspensionState.COROUTINE_SUSPENDED
            // Returning the marker hands control back; when the search resumes this object,
            // invokeSuspend runs again with started set.
            if (failure == null && searchResult === suspended) {
                return suspended
            }
        }
        if (failure == null) {
            try {
                // Only the first option is used; an empty result list gives null and the "no
                // matching" summary.
                val option = (searchResult as SplitSearchResult).results.firstOrNull()
                val checkedAt = Instant.now().toString()
                val summary: String
                if (option != null) {
                    val hub = option.hub
                    val originDepDate = option.originDepDate
                    val originArrDateEst = option.originArrDateEst
                    val totalFareEur = option.totalFareEur
                    val uiState = owner.uiState
                    // The price is formatted in the UI's current currency with the state's fx
                    // rates, while the fare that is stored and compared stays in euros.
                    summary = "Via " + hub + " (" + originDepDate + ".." + originArrDateEst + ") \u00b7 " +
                            FlightSearchViewModel.formatPrice(totalFareEur, (uiState.value as SearchUiState).currency, (uiState.value as SearchUiState).fxRates) +
                            " [" + option.pricingSource.badgeLabel + "]"
                } else {
                    summary = "No matching split combinations found"
                }
                val prefs = owner.priceAlertPrefs
                val fare: Double?
                if (option != null) {
                    val totalFareEur = option.totalFareEur
                    fare = totalFareEur
                } else {
                    fare = null
                }
                // Every check is recorded, including one with no option, in which case the fare is
                // null.
                prefs.recordCheck(checkedAt, fare, summary)
                // The comparison is inclusive: with maxPriceEur 200.0, a 200.0 fare notifies and a
                // 200.01 fare does not.
                if (option != null && option.totalFareEur <= activeConfig.maxPriceEur) {
                    val application = owner.getApplication<Application>()
                    val origin = activeConfig.origin
                    val dest = activeConfig.dest
                    val totalFareEur = option.totalFareEur
                    val uiState = owner.uiState
                    PriceAlertWorker.Companion.postDealNotification(application,
                            "BridgeFare Deal: " + origin + " \u2194 " + dest + " " +
                            FlightSearchViewModel.formatPrice(totalFareEur, (uiState.value as SearchUiState).currency, (uiState.value as SearchUiState).fxRates),
                            summary)
                }
                // The config is read back after recording and becomes the outcome that is written
                // to the UI state below.
                outcome = owner.priceAlertPrefs.load()
            } catch (error: Throwable) {
                failure = error
            }
        }
        if (failure != null) {
            // Wrapping the failure lets one value decide which of the two state updates below
            // runs.
            outcome = Failure(failure)
        }
        if (outcome !is Failure) {
            // On success, the reloaded config, which may be null, goes into the state copy.
            val loadedConfig = outcome as PriceAlertConfig?
            while (true) {
                val current = state.value
                if (state.compareAndSet(current,
                        SearchUiState.`copy$default`(current as SearchUiState, null, null, null, null, null, null, null, 0, false, 0, null, null, null, false,
                        false, null, null, null, null, false, null, null, null, null, null, null, null, 0, false, 0, null,
                        null, null, false, false, null, null, null, null, loadedConfig, false, -1, 255))) {
                    break
                }
            }
        }
        // The failure path updates the state with the same retry loop; the error is not rethrown,
        // so the run still ends with Unit.
        if (Results.exceptionOrNull(outcome) != null) {
            while (true) {
                val current = state.value
                if (state.compareAndSet(current,
                        SearchUiState.`copy$default`(current as SearchUiState, null, null, null, null, null, null, null, 0, false, 0, null, null, null, false,
                        false, null, null, null, null, false, null, null, null, null, null, null, null, 0, false, 0, null,
                        null, null, false, false, null, null, null, null, null, false, -1, 511))) {
                    break
                }
            }
        }
        return UnitValue.INSTANCE
    }
}
