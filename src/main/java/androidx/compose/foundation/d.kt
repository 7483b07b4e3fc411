package androidx.compose.foundation

import androidx.compose.ui.Modifier
import unnamed.ScrollPosition
import unnamed.UiModifier

/** Scrolls the element's content with [state], vertically or horizontally. */
class d(state: ScrollPosition, vertical: Boolean) : UiModifier(
    if (vertical) Modifier.verticalScroll(state.real) else Modifier.horizontalScroll(state.real)
)
