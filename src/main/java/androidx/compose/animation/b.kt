package androidx.compose.animation

import androidx.compose.ui.Modifier
import unnamed.UiModifier

object b {
    @JvmStatic
    fun a(modifier: Modifier): UiModifier = UiModifier(UiModifier.unwrap(modifier).animateContentSize())
}
