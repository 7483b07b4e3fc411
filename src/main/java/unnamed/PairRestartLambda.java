/*
 * A restart callback. invoke re-renders the airport search with the stored state and model, sets
 * bit 0 of the changed flags and passes them through ComposeUtils.updateChangedFlags, ignores its
 * second argument and returns Unit.
 */
package unnamed;

/**
 * Re-runs the search screen (kind 3).
 */
public final class PairRestartLambda implements Fn2 {
    public final SearchUiState state;
    public final FlightSearchViewModel model;
    public final int changed;

    public PairRestartLambda(SearchUiState state, FlightSearchViewModel model, int changed, byte kind) {
        this.state = state;
        this.model = model;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        TicketCardsKt.renderAirportSearch(state, model, (UiComposer) composer, ComposeUtils.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}
