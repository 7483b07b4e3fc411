package unnamed;

/**
 * Folds or unfolds the search inputs card.
 */
public final class CallbackFunctions implements Action {
    public final FlightSearchViewModel viewModel;

    public CallbackFunctions(FlightSearchViewModel viewModel, byte kind) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        viewModel.setInputsCollapsed(!((SearchUiState) viewModel.uiState.getValue()).inputsCollapsed);
        return UnitValue.INSTANCE;
    }
}
