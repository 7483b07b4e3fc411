/*
 * Runs one six-month scan as a suspend lambda for the search view model and writes the outcome
 * into its uiState. invoke starts a fresh copy at label 0, which updates the state and then calls
 * the rolling scanner. The scanner either returns at once or suspends and later resumes this
 * object at label 1. Both paths end in the shared code that writes a success or failure state.
 */
package unnamed;

import com.garlatec.bridgefare.engine.MonthlyScanResult;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The six-month scan for a state snapshot. A finished scan stores its result with searchKey, the
 * key of the inputs it ran on; a failure stores the error and keeps the previous result.
 */
public final class TrackSearchRun extends SuspendLambda implements TwoArgLambda {
    public final FlightSearchViewModel viewModel;
    public final SearchUiState state;
    public final boolean bypassCache;
    public final String searchKey;
    /**
     * 0 before the scan is called and 1 after, so a resume lands in case 1.
     */
    public int label;

    public TrackSearchRun(FlightSearchViewModel viewModel, SearchUiState state, boolean bypassCache, String searchKey, Continuation<Object> completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.state = state;
        this.bypassCache = bypassCache;
        this.searchKey = searchKey;
    }

    @Override
    public final Continuation<Object> create(Object value, Continuation<Object> completion) {
        return new TrackSearchRun(viewModel, state, bypassCache, searchKey, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create always builds a new instance, so every run starts with label 0.
        return ((TrackSearchRun) create(scope, (Continuation<Object>) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutableStateFlow uiState = viewModel.uiState;
        Object value;
        Object outcome;
        switch (label) {
            case 0:
                CoroutineHelpers.checkResult(result);
                // The loop rereads and retries whenever another writer changed uiState between the
                // read and the write, so that writer's change is kept. The copy passes true in one
                // flag argument, which both final updates set back to false.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        SearchUiState.copy$default((SearchUiState) value, null, null, null, null, null, null, null, 0, false, 0, null, null, null,
                        false, false, null, null, null, null, true, null, null, null, null, null, null, null, 0,
                        false, 0, null, null, null, false, false, null, null, null, null, null, false, -8912897, 1023))) {}
                // Set before the call, so a scan that suspends resumes into case 1.
                label = 1;
                try {
                    outcome = viewModel.rollingScanner.scanNextSixMonths(state.origin, state.destination, state.stayNights, state.bridgeHubs,
                            state.currency.getCode(), bypassCache, new SettingsActionHandler(viewModel, (byte) 3), this);
                } catch (Throwable error) {
                    outcome = new Failure(error);
                }
                // The marker means the scan will resume this object later; returning it passes the
                // suspension up to the caller.
                if (outcome == SuspensionState.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                break;
            case 1:
                try {
                    // Any throw from checkResult is caught and turned into a Failure, like one
                    // thrown by the scan call.
                    CoroutineHelpers.checkResult(result);
                    outcome = result;
                } catch (Throwable error) {
                    outcome = new Failure(error);
                }
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Throwable failure = Results.exceptionOrNull(outcome);
        if (failure == null) {
            MonthlyScanResult scan = (MonthlyScanResult) outcome;
            // E.g. 6 months, 4 verified legs and 37 elapsed seconds give "6 monthly winners · 4 GF
            // live legs · 37s".
            String status = scan.getMonths().size() + " monthly winners \u00b7 " + scan.getGfVerifiedLegs() + " GF live legs \u00b7 " + scan.getElapsedSeconds() + "s";
            while (!uiState.compareAndSet(value = uiState.getValue(),
                    SearchUiState.copy$default((SearchUiState) value, null, null, null, null, null, null, null, 0, false, 0, null, null, null,
                    false, false, null, null, null, null, false, status, scan, searchKey, null, null, null, null, 0,
                    false, 0, null, null, null, false, false, null, null, null, null, null, false, -16252929, 1023))) {}
        } else {
            // A failure with no message still shows a fixed explanation beside the status Scan
            // failed.
            String message = failure.getMessage() != null ? failure.getMessage() : "Unable to complete the 6-month scan.";
            while (!uiState.compareAndSet(value = uiState.getValue(),
                    SearchUiState.copy$default((SearchUiState) value, null, null, null, null, null, null, null, 0, false, 0, null, null, null,
                    false, false, null, null, null, null, false, "Scan failed", null, null, message, null, null, null, 0,
                    false, 0, null, null, null, false, false, null, null, null, null, null, false, -9961473, 1023))) {}
        }
        return UnitValue.INSTANCE;
    }
}
