package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import unnamed.UiModifier

/** Size modifiers, in dp. */
object c {
    @JvmField val b = UiModifier(Modifier.fillMaxSize())

    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): UiModifier = UiModifier(UiModifier.unwrap(modifier).fillMaxWidth(fraction))

    @JvmStatic
    fun o(width: Float): UiModifier = UiModifier(Modifier.width(width.dp))

    @JvmStatic
    fun k(modifier: Modifier, size: Float): UiModifier = UiModifier(UiModifier.unwrap(modifier).size(size.dp))

    @JvmStatic
    fun d(modifier: Modifier, height: Float): UiModifier = UiModifier(UiModifier.unwrap(modifier).height(height.dp))

    /** Height between min and max; a set bit in mask leaves that bound open. */
    @JvmStatic
    fun f(modifier: Modifier, min: Float, max: Float, mask: Int): UiModifier = UiModifier(
        UiModifier.unwrap(modifier).heightIn(
            if (mask and 1 != 0) Dp.Unspecified else min.dp,
            if (mask and 2 != 0) Dp.Unspecified else max.dp,
        )
    )
}
