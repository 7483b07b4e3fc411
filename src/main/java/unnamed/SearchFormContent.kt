package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer

/**
 * The search screen's list: the search inputs card, the split search's status and, while it runs,
 * a loading skeleton that pulses with [alpha].
 */
class SearchFormContent(
    private val state: SearchUiState, private val model: FlightSearchViewModel, private val originOpen: MutableValue,
    private val destinationOpen: MutableValue, private val dateOpen: MutableValue, private val detailsOpen: MutableValue,
    private val alpha: Float, private val context: Context, private val openOptions: MutableValue,
) : kc0, (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        scope as LazyListScope
        scope.item {
            SettingsScreenLambda(state, model, originOpen, destinationOpen, dateOpen, detailsOpen)
                .call(RowItemScope.instance, UiComposer(currentComposer), 0)
        }
        scope.item { ScanOptionsContent(state, 9).invoke(RowItemScope.instance, UiComposer(currentComposer), 0) }
        if (state.isSplitLoading) scope.item { UiComponents.LoadingPlaceholder(alpha, UiComposer(currentComposer), 0) }
        return Unit
    }
}
