package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import unnamed.UiModifier

object a {
    /** Draws [block] behind the element's content; block gets the DrawScope. */
    @JvmStatic
    fun a(modifier: Modifier, block: (Any?) -> Any?): UiModifier =
        UiModifier(UiModifier.unwrap(modifier).drawBehind { block(this) })
}
