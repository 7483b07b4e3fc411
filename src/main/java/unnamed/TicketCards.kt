/*
 * Lambda objects for a split-option card: one draws the highlight bar, one composes the option's
 * badges and one lists its tickets. Each casts its untyped arguments to DrawScope or UiComposer
 * and returns Unit.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.garlatec.bridgefare.engine.SplitOption
import com.garlatec.bridgefare.engine.TicketSummary

/** Marks the best option: a bar in [color] down the card's leading edge. */
class ColorLambda(private val color: Long, kind: Byte) : ValueHandler, (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        // The bar is 4 dp wide, converted to pixels, as tall as the draw area, and drawn from its
        // top-left corner.
        with(scope as DrawScope) { drawRect(colorOf(color), size = Size(4.dp.toPx(), size.height)) }
        return Unit
    }
}

/** A split option's badges: where its price comes from, and a transit note for hubs that need no US transit. */
class OptionLambda(private val option: SplitOption, kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        UiComponents.SourceBadge(option.pricingSource, composer as UiComposer, 0)
        // The note appears only when transitRegime contains the text Zero US, matched
        // case-sensitively.
        if ("Zero US" in option.transitRegime) UiComponents.ZeroTransitPreview(0, composer)
        return Unit
    }
}

/** An open split option: a row per ticket with its links. */
class TicketListContent(
    option: SplitOption, private val formatPrice: Callback1, private val first: TicketSummary?,
    private val second: TicketSummary?, private val onOpenLink: Callback1, flag: Boolean, action: Callback0?,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // listOfNotNull skips a null ticket, so zero, one or two rows appear, with first before
        // second.
        for (ticket in listOfNotNull(first, second)) TicketCardsKt.renderTicketRow(ticket, formatPrice, onOpenLink, composer as UiComposer, 0)
        return Unit
    }
}
