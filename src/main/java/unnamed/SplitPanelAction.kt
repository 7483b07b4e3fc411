/*
 * Each invoke changes the view model through its uiState flow, its search call or its updateRoute
 * call, then returns the Unit instance.
 */
package unnamed

import kotlinx.coroutines.flow.update

/** The split panel's view-model actions: 9 clears the result, 10 searches and folds the inputs card, 11 swaps origin and destination. */
class SplitPanelAction(private val viewModel: FlightSearchViewModel, private val kind: Byte) : Action {
    override fun invoke(): Any {
        // Any kind other than 9 or 10 takes the else branch.
        when (kind.toInt()) {
            // update repeats the copy until the flow's compare-and-set succeeds, so a concurrent
            // write is not overwritten.
            9 -> viewModel.uiState.update { it.copy(splitResult = null, splitError = null, splitStatusText = "Ready") }
            10 -> viewModel.search(false, true)
            else -> viewModel.uiState.value.let {
                // Origin and destination are read from one state value and passed in reverse
                // order.
                FlightSearchViewModel.`updateRoute$default`(viewModel, it.destination, it.origin, 0)
            }
        }
        return UnitValue.INSTANCE
    }
}
