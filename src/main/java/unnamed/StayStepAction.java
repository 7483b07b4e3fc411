/*
 * Steps from the stayNights in the state captured at construction, not the latest state.
 */
package unnamed;

/**
 * The stay stepper: kind 2 one night fewer, kind 3 one night more.
 */
public final class StayStepAction implements Action {
    public final byte kind;
    public final SearchUiState state;
    public final FlightSearchViewModel viewModel;

    public StayStepAction(byte kind, SearchUiState state, FlightSearchViewModel viewModel) {
        this.kind = kind;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 2 adds one, so stayNights 3 with kind 2 sends 2.
        viewModel.setStayNights(state.stayNights + (kind == 2 ? -1 : 1));
        return UnitValue.INSTANCE;
    }
}
