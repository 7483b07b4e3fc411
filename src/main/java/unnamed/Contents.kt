/*
 * Compose content lambdas that the project's widgets take as plain FunctionN objects. Each one
 * casts the incoming composer to UiComposer, emits Material 3 text, icons and chips inside it, and
 * returns Unit, ignoring scope and changed. Chip and picker contents keep their arguments in
 * untyped fields chosen by a kind byte, so each kind's invoke casts them back and needs the
 * matching constructor. BleedLayout is a measure function rather than content: it widens the
 * child's constraints and reports the narrower width to the parent.
 */
@file:OptIn(ExperimentalLayoutApi::class)

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.garlatec.bridgefare.engine.Airport
import com.garlatec.bridgefare.engine.AirportsCatalog

/**
 * A chip's content. Kind 0: an airport code over the airport's city and name. Kind 1: a row of
 * links, each a ValuePair of its label and its action, after the day's short name when given.
 */
class ChipContent private constructor(private val first: Any?, private val second: Any?, private val kind: Byte) :
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * The cast to Any? selects the private primary constructor. The kind given must agree with the
     * arguments, because kind 0 casts first to String and kind 1 casts second to a List.
     */
    constructor(code: String, airport: Airport?, kind: Byte) : this(code, airport as Any?, kind)
    constructor(day: DayName?, links: List<*>, kind: Byte) : this(day as Any?, links as Any?, kind)

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (composer as UiComposer).emit {
            val type = typeScale()
            if (kind.toInt() == 0) {
                Text(first as String, fontWeight = FontWeight.SemiBold, style = type.titleStyle.real)
                val airport = second as Airport?
                if (airport != null) {
                    // Stays on one line and ends in an ellipsis if it doesn't fit; for example, a
                    // city X and a name Y show as X · Y.
                    Text("${airport.city} · ${airport.name}", color = colorOf(palette().muted), maxLines = 1,
                        overflow = TextOverflow.Ellipsis, style = type.captionStyle.real)
                }
            } else {
                (first as DayName?)?.let { Text(it.second, style = type.labelStyle.real) }
                // Each link must be a ValuePair with a non-null action in second; otherwise the
                // cast throws when the row renders, or the !! throws when the link is tapped.
                for (link in second as List<*>) {
                    link as ValuePair
                    // clickable comes before padding, so the 4 dp of padding lies inside the tap
                    // area.
                    Text(link.first as String, Modifier.clickable { link.second!!.call0() }.padding(4.dp),
                        color = colorOf(palette().primary), style = type.labelStyle.real)
                }
            }
        }
        return Unit
    }
}

/**
 * Picker contents. Kind 0: the dropdown chip's current value; kind 1: the dropdown's items, each a
 * ValuePair of the value handed to onSelect and its label; kind 2: hub presets for the route;
 * kind 3: a chip per hub code, on when selected, toggled by a tap.
 */
class PickerContent private constructor(
    private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Byte,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * All four secondary constructors store into first, second and third, and invoke casts them by
     * kind, so the kind passed must fit the argument types.
     */
    constructor(current: String, label: String, expanded: MutableValue, kind: Byte) :
        this(current as Any?, label as Any?, expanded as Any?, kind)
    constructor(options: List<*>, onSelect: ValueHandler, expanded: MutableValue, kind: Byte) :
        this(options as Any?, onSelect as Any?, expanded as Any?, kind)
    constructor(onPreset: ValueHandler, origin: String?, destination: String?) :
        this(onPreset as Any?, origin as Any?, destination as Any?, 2)
    constructor(codes: List<*>, selected: List<*>, onToggle: ValueHandler, kind: Byte) :
        this(codes as Any?, selected as Any?, onToggle as Any?, kind)

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (composer as UiComposer).emit {
            when (kind.toInt()) {
                // weight(1f) gives the text all the width the arrow leaves, which pushes the arrow
                // to the end of the row.
                0 -> Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(first as String, Modifier.weight(1f), fontWeight = FontWeight.SemiBold, maxLines = 1,
                        overflow = TextOverflow.Ellipsis, style = typeScale().bodyStyle.real)
                    // The arrow turns 180 degrees only when expanded holds true; false or null
                    // leaves it pointing down.
                    Icon(Icons.Filled.KeyboardArrowDown, null,
                        Modifier.size(20.dp).rotate(if ((third as MutableValue).value == true) 180f else 0f))
                }
                1 -> for (option in first as List<*>) {
                    option as ValuePair
                    // A tap hands option.first to onSelect and then sets expanded to false, so the
                    // menu closes after the handler has run.
                    Menus.menuItem(option.second as String, {
                        second!!.call1(option.first)
                        (third as MutableValue).value = false
                    }, UiComposer(currentComposer))
                }
                2 -> {
                    val origin = second as String? ?: ""
                    val destination = third as String? ?: ""
                    // Both preset chips always show as unselected, and each tap hands onPreset a
                    // whole list of hub codes.
                    FilterChip(false, { first!!.call1(AirportsCatalog.recommendCorridorHubs(origin, destination)) },
                        { Text("Corridor picks") })
                    FilterChip(false, {
                        // The default list is the catalog hubs flagged defaultSelected, reduced to
                        // their IATA codes.
                        first!!.call1(AirportsCatalog.DEFAULT_BRIDGE_HUBS.filter { it.defaultSelected }.map { it.iata })
                    }, { Text("Default hubs") })
                }
                else -> for (code in first as List<*>) {
                    // Kind 3 and any other unlisted kind end up here. A chip is on when its code
                    // is in selected, and a tap passes that code to onToggle.
                    FilterChip(code in second as List<*>, { third!!.call1(code) }, { Text(code as String) })
                }
            }
        }
        return Unit
    }
}

/** A stepper's content: −, the value (its compact form under large fonts), +. */
class StepperContent(
    private val label: String, private val onDecrease: Action, private val largeFont: Boolean,
    private val compactValue: String?, private val value: String, private val onIncrease: Action,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (composer as UiComposer).emit {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The button shows a true minus sign, and its description includes the label; for
                // example, the label Adults gives Decrease Adults.
                UiComponents.GlyphButton("−", "Decrease $label", onDecrease, UiComposer(currentComposer), 0)
                // Under a large font, compactValue must be non-null or the !! throws; weight(1f)
                // keeps the value centred between the two buttons.
                Text(if (largeFont) compactValue!! else value, Modifier.weight(1f), textAlign = TextAlign.Center,
                    fontWeight = FontWeight.SemiBold, maxLines = 1, style = typeScale().bodyStyle.real)
                UiComponents.GlyphButton("+", "Increase $label", onIncrease, UiComposer(currentComposer), 0)
            }
        }
        return Unit
    }
}

/** A badge's text in [color]. */
class StyledTextContent(private val text: String, private val color: Long) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as UiComposer).emit {
            // The padding sits inside the text's own bounds: 10 dp on each side across and 3 dp
            // above and below, with the text kept to one line.
            Text(text, Modifier.padding(horizontal = 10.dp, vertical = 3.dp), color = colorOf(color),
                fontWeight = FontWeight.SemiBold, maxLines = 1, style = typeScale().badgeStyle.real)
        }
        return Unit
    }
}

/** The date picker dialog's body. */
class DatePickerContent(private val state: DatePickerStateHolder, kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * kind is accepted but not used; the body only hands the state to DatePickers.picker.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        DatePickers.picker(state, composer as UiComposer)
        return Unit
    }
}

/** Lays the content out [bleed] dp wider on each side, so a scrolling row reaches the screen edges. */
class BleedLayout(private val bleed: Float, kind: Byte) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // Example: a bleed of 16 at density 2 gives 32 px per side, so extra is 64.
        val extra = with(scope) { bleed.dp.roundToPx() } * 2
        // Only a bounded width is widened. With an unbounded max the child is measured as given,
        // and the min width is never changed.
        val wide = if (constraints.hasBoundedWidth) constraints.copy(maxWidth = constraints.maxWidth + extra) else constraints
        val placeable = measurable.measure(wide)
        // Subtracting extra reports the original width: with a max of 360 the child is measured at
        // up to 424, and a 424-wide child is reported as 360.
        val width = if (constraints.hasBoundedWidth) placeable.width - extra else placeable.width
        return scope.layout(width, placeable.height) { placeable.place(0, 0) }
    }
}
