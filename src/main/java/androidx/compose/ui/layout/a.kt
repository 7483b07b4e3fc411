package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import unnamed.UiModifier

object a {
    /** Measures and places the element through [measure]. */
    @JvmStatic
    fun b(modifier: Modifier, measure: MeasureScope.(Measurable, Constraints) -> MeasureResult): UiModifier =
        UiModifier(UiModifier.unwrap(modifier).layout(measure))
}
