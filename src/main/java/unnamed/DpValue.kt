/*
 * Lets Java callers format a raw float through Compose's Dp toString.
 */
package unnamed

import androidx.compose.ui.unit.Dp

object DpValue {
    /** "Dp.Unspecified" for NaN, else the value followed by ".dp". */
    @JvmStatic
    fun asString(value: Float): String = Dp(value).toString()
}
