/*
 * Lets Java screens build Compose modifiers through static calls. Each call unwraps the incoming
 * modifier and appends one Compose modifier, then wraps the result in a UiModifier. Order
 * therefore matters: padding before background leaves the padding unpainted. Float sizes become
 * dp. A mask int stands in for Kotlin default arguments, and a set bit means use the default.
 * width and scroll start a new chain instead of extending one.
 */
package unnamed

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.materialize
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Modifiers as the Java screens build them: sizes in dp as floats, colours packed into a Long. */
object Modifiers {
    /**
     * One shared instance that fills both the maximum width and the maximum height.
     */
    @JvmField val fillMaxSize = UiModifier(Modifier.fillMaxSize())

    /** Resolves composed modifiers and composition locals for a node. */
    @JvmStatic
    fun materialize(composer: UiComposer, modifier: Modifier): UiModifier =
        UiModifier(composer.real.materialize(UiModifier.unwrap(modifier)))

    /**
     * Clips content and later drawing to shape.
     */
    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): UiModifier = UiModifier(UiModifier.unwrap(modifier).clip(shape))

    @JvmStatic
    fun append(modifier: Modifier, element: Modifier): UiModifier =
        UiModifier(UiModifier.unwrap(modifier).then(UiModifier.unwrap(element)))

    @JvmStatic
    fun rotate(modifier: Modifier, degrees: Float): UiModifier = UiModifier(UiModifier.unwrap(modifier).rotate(degrees))

    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float): UiModifier =
        UiModifier(UiModifier.unwrap(modifier).fillMaxWidth(fraction))

    @JvmStatic
    fun width(width: Float): UiModifier = UiModifier(Modifier.width(width.dp))

    @JvmStatic
    fun size(modifier: Modifier, size: Float): UiModifier = UiModifier(UiModifier.unwrap(modifier).size(size.dp))

    @JvmStatic
    fun height(modifier: Modifier, height: Float): UiModifier = UiModifier(UiModifier.unwrap(modifier).height(height.dp))

    /** Height between min and max; a set bit in mask leaves that bound open. */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float, mask: Int): UiModifier = UiModifier(
        UiModifier.unwrap(modifier).heightIn(
            if (mask and 1 != 0) Dp.Unspecified else min.dp,
            if (mask and 2 != 0) Dp.Unspecified else max.dp,
        )
    )

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): UiModifier =
        UiModifier(UiModifier.unwrap(modifier).padding(horizontal.dp, vertical.dp))

    /** A set bit in mask leaves that side at 0: 1 horizontal, 2 vertical. */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): UiModifier =
        padding(modifier, if (mask and 1 != 0) 0f else horizontal, if (mask and 2 != 0) 0f else vertical)

    /** A set bit in mask leaves that side at 0: 1 start, 2 top, 4 end, 8 bottom. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): UiModifier =
        UiModifier(
            UiModifier.unwrap(modifier).padding(
                (if (mask and 1 != 0) 0f else start).dp,
                (if (mask and 2 != 0) 0f else top).dp,
                (if (mask and 4 != 0) 0f else end).dp,
                (if (mask and 8 != 0) 0f else bottom).dp,
            )
        )

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): UiModifier =
        UiModifier(UiModifier.unwrap(modifier).background(Color(color.toULong()), shape))

    /** Clickable; in mask bit 0 leaves it enabled, bit 1 leaves it without a label. */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, onClick: () -> Any?, mask: Int): UiModifier =
        UiModifier(
            UiModifier.unwrap(modifier).clickable(
                enabled = mask and 1 != 0 || enabled,
                onClickLabel = if (mask and 2 != 0) null else label,
                role = null as Role?,
            ) { onClick() }
        )

    /** Draws [block], given the DrawScope, behind the element's content. */
    @JvmStatic
    fun drawBehind(modifier: Modifier, block: (DrawScope) -> Any?): UiModifier =
        UiModifier(UiModifier.unwrap(modifier).drawBehind { block(this) })

    @JvmStatic
    fun animateContentSize(modifier: Modifier): UiModifier = UiModifier(UiModifier.unwrap(modifier).animateContentSize())

    /** Scrolls the element's content with [state], vertically or horizontally. */
    @JvmStatic
    fun scroll(state: ScrollPosition, vertical: Boolean): UiModifier =
        UiModifier(if (vertical) Modifier.verticalScroll(state.real) else Modifier.horizontalScroll(state.real))
}
