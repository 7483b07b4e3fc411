package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.UiModifier

/** Padding modifiers; a set bit in mask leaves that side at 0. */
object b {
    @JvmStatic
    fun f(modifier: Modifier, horizontal: Float, vertical: Float): UiModifier =
        UiModifier(UiModifier.unwrap(modifier).padding(horizontal.dp, vertical.dp))

    @JvmStatic
    fun g(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): UiModifier =
        f(modifier, if (mask and 1 != 0) 0f else horizontal, if (mask and 2 != 0) 0f else vertical)

    @JvmStatic
    fun h(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): UiModifier =
        UiModifier(
            UiModifier.unwrap(modifier).padding(
                (if (mask and 1 != 0) 0f else start).dp,
                (if (mask and 2 != 0) 0f else top).dp,
                (if (mask and 4 != 0) 0f else end).dp,
                (if (mask and 8 != 0) 0f else bottom).dp,
            )
        )
}
