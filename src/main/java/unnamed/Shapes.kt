package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** A shape with rounded corners. */
class ke1(shape: Shape) : Shape by shape

object Shapes {
    /** Corners rounded by [radius] dp. */
    @JvmStatic
    fun rounded(radius: Float): ke1 = ke1(RoundedCornerShape(radius.dp))
}

object le1 {
    @JvmField val a: Shape = CircleShape

    @JvmStatic
    fun a(radius: Float): ke1 = Shapes.rounded(radius)
}

object ab1 {
    @JvmField val a: Shape = RectangleShape
}

/** Padding in dp on each side: start, top, end, bottom. */
open class h41(start: Float, top: Float, end: Float, bottom: Float) :
    PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

class PaddingBox(start: Float, top: Float, end: Float, bottom: Float) : h41(start, top, end, bottom)

object ey {
    @JvmField val a_2 = h41(24f, 16f, 12f, 8f)
}

object nm {
    /** The packed colour [color] at [alpha]. */
    @JvmStatic
    fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
