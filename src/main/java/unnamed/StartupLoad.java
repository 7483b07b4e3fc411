/*
 * A two-argument suspend lambda that fetches the latest rates from the view model's ecbFxClient
 * and stores them in the uiState flow. invokeSuspend is a state machine keyed by label. Label 0
 * starts the fetch, label 1 resumes with the fetched value, and both then reach the same state
 * write.
 */
package unnamed;

import com.garlatec.bridgefare.engine.FxRatesSnapshot;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;

/** Start-up load: fetches the live exchange rates into the state. */
public final class StartupLoad extends SuspendLambda implements TwoArgLambda {
    public final FlightSearchViewModel viewModel;
    public final byte kind;
    /**
     * Resume point: 0 before the fetch and 1 once the fetch has started. Any other value throws.
     */
    public int label;

    public StartupLoad(FlightSearchViewModel viewModel, Continuation<Object> completion, byte kind) {
        super(2, completion);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Continuation<Object> create(Object value, Continuation<Object> completion) {
        // Each call builds a fresh instance with label 0, so every run starts the fetch from the
        // beginning.
        return new StartupLoad(viewModel, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StartupLoad) create(scope, (Continuation<Object>) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object rates;
        switch (label) {
            case 0:
                CoroutineHelpers.checkResult(result);
                // label is set before the call so that a suspended fetch resumes into case 1.
                label = 1;
                rates = viewModel.ecbFxClient.fetchLatestRates(this);
                // When the fetch suspends, COROUTINE_SUSPENDED is passed up, and the rates arrive
                // later through case 1.
                if (rates == SuspensionState.COROUTINE_SUSPENDED) {
                    return rates;
                }
                break;
            case 1:
                CoroutineHelpers.checkResult(result);
                rates = result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        MutableStateFlow state = viewModel.uiState;
        Object value;
        // This compare-and-set loop copies the current state with the fetched rates and retries
        // whenever another writer changed the state between the read and the write.
        while (!state.compareAndSet(value = state.getValue(),
                SearchUiState.copy$default((SearchUiState) value, null, null, null, (FxRatesSnapshot) rates, null, null, null, 0, false, 0, null, null, null,
                false, false, null, null, null, null, false, null, null, null, null, null, null, null, 0,
                false, 0, null, null, null, false, false, null, null, null, null, null, false, -9, 1023))) {}
        return UnitValue.INSTANCE;
    }
}
