/*
 * Small Compose helpers that take plain Float and Long values. They build a rounded corner shape,
 * padding sized in dp, and a packed colour with its alpha replaced.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object Shapes {
    /** Corners rounded by [radius] dp. */
    @JvmStatic
    fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}

/** Padding in dp on each side: start, top, end, bottom. */
class PaddingBox(start: Float, top: Float, end: Float, bottom: Float) :
    PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/**
 * withAlpha reads the Long as raw packed Color bits, changes only the alpha, and returns the new
 * bits as a Long.
 */
object Colors {
    /** The packed colour [color] at [alpha]. */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
