package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** How a Column places its children along its height. */
interface VerticalArrangement : Arrangement.Vertical

/** How a Row places its children along its width. */
interface HorizontalArrangement : Arrangement.Horizontal

/** Children [space] dp apart, in a Row or a Column. */
open class Spacing(space: Float) : VerticalArrangement, HorizontalArrangement,
    Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)

class SpacedArrangement(space: Float) : Spacing(space)

class SpacingArrangement(space: Float) : Spacing(space)

private class Horizontal(arrangement: Arrangement.Horizontal) : HorizontalArrangement,
    Arrangement.Horizontal by arrangement

private class Vertical(arrangement: Arrangement.Vertical) : VerticalArrangement, Arrangement.Vertical by arrangement

object Arrangements {
    @JvmField val start: HorizontalArrangement = Horizontal(Arrangement.Start)
    @JvmField val top: VerticalArrangement = Vertical(Arrangement.Top)
}

object RowArrangements {
    @JvmField val spread: HorizontalArrangement = Horizontal(Arrangement.SpaceBetween)
}

