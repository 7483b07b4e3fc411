/*
 * A suspend lambda of arity two that runs as a launched effect. Whenever it runs while a split
 * load is in progress, it replaces openOptions with the shared empty set. create copies the
 * captured fields into a new instance for each completion, and invoke builds one and runs its body
 * at once.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Runs when a split search starts or ends: a new search folds every open option card.
 */
public final class EffectLambda extends SuspendLambda implements Callback2 {
    public final SearchUiState state;
    public final MutableValue openOptions;
    public final byte kind;

    public EffectLambda(SearchUiState state, MutableValue openOptions, Continuation<Object> completion, byte kind) {
        super(2, completion);
        this.state = state;
        this.openOptions = openOptions;
        this.kind = kind;
    }

    @Override
    public final Continuation<Object> create(Object value, Continuation<Object> completion) {
        return new EffectLambda(state, openOptions, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EffectLambda) create(scope, (Continuation<Object>) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when started with a failed Result; the body has no suspension points, so this
        // is its only resume check.
        CoroutineHelpers.checkResult(result);
        // When no load is running nothing changes, so options opened later stay open.
        if (state.isSplitLoading) {
            openOptions.setValue(Defaults.empty);
        }
        return UnitValue.INSTANCE;
    }
}
