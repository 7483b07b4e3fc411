/*
 * A two-argument suspend lambda built as a state machine. create copies the captured view model,
 * flag, state snapshot, cache bypass and kind into a fresh instance bound to the given completion,
 * and invoke runs that copy from label 0. Kind 0 calls ScanJobKt.runNonstopScan and every other
 * kind calls runLiveScan, with the same arguments and this as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** Runs the nonstop scan (kind 0) or the split search (kind 1) of ScanJob on a state snapshot. */
public final class SearchRun extends SuspendLambda implements TwoArgLambda {
    public final FlightSearchViewModel viewModel;
    public final boolean flag;
    public final SearchUiState state;
    public final boolean bypassCache;
    public final byte kind;
    public int label;

    public SearchRun(FlightSearchViewModel viewModel, boolean flag, SearchUiState state, boolean bypassCache, Continuation<Object> completion, byte kind) {
        super(2, completion);
        this.viewModel = viewModel;
        this.flag = flag;
        this.state = state;
        this.bypassCache = bypassCache;
        this.kind = kind;
    }

    @Override
    public final Continuation<Object> create(Object value, Continuation<Object> completion) {
        return new SearchRun(viewModel, flag, state, bypassCache, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SearchRun) create(scope, (Continuation<Object>) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                CoroutineHelpers.checkResult(result);
                // The label advances before the call, so a resume after suspension lands in case 1
                // instead of starting the scan again.
                label = 1;
                Object outcome;
                switch (kind) {
                    case 0:
                        outcome = ScanJobKt.runNonstopScan(viewModel, flag, bypassCache, state, this);
                        break;
                    default:
                        outcome = ScanJobKt.runLiveScan(viewModel, flag, bypassCache, state, this);
                        break;
                }
                // On suspension the marker goes back to the caller, and the later resume enters
                // case 1. A direct result is dropped and the lambda ends with Unit.
                if (outcome == SuspensionState.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                break;
            case 1:
                CoroutineHelpers.checkResult(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return UnitValue.INSTANCE;
    }
}
