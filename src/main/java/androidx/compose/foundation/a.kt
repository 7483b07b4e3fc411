package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import unnamed.UiModifier

object a {
    @JvmStatic
    fun a(modifier: Modifier, color: Long, shape: Shape): UiModifier =
        UiModifier(UiModifier.unwrap(modifier).background(Color(color.toULong()), shape))

    /** Clickable; in mask bit 0 leaves it enabled, bit 1 leaves it without a label. */
    @JvmStatic
    fun d(modifier: Modifier, enabled: Boolean, label: String?, onClick: () -> Any?, mask: Int): UiModifier =
        UiModifier(
            UiModifier.unwrap(modifier).clickable(
                enabled = mask and 1 != 0 || enabled,
                onClickLabel = if (mask and 2 != 0) null else label,
                role = null as Role?,
            ) { onClick() }
        )
}
