package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import unnamed.UiModifier
import unnamed.call1

object a {
    /** Draws [block], a one-argument function given the DrawScope, behind the element's content. */
    @JvmStatic
    fun a(modifier: Modifier, block: Any): UiModifier =
        UiModifier(UiModifier.unwrap(modifier).drawBehind { block.call1(this) })
}
