/*
 * Composes a Material 3 Text from the flat argument list that the Java entry points pass. Each
 * optional parameter is used only when its bit in defaults is clear; otherwise Material's own
 * default takes its place. Sizes arrive as packed longs that unitOf decodes, and overflow arrives
 * as an int that overflowOf maps.
 */
package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Material 3 Text. Bit i of defaults marks Text's parameter i as left at its default: 1 modifier,
 * 2 color, 3 fontSize, 5 fontWeight, 7 letterSpacing, 8 textDecoration, 10 lineHeight, 11 overflow,
 * 12 softWrap, 13 maxLines, 14 minLines, 16 style.
 */
object TextUi {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Weight?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyling?, composer: UiComposer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.emit {
        // True when the bit is clear, meaning the caller passed that parameter; e.g. defaults 4
        // sets only bit 2, so only color falls back, to Unspecified.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        Text(
            text,
            modifierOf(modifier, !given(1)),
            color = if (given(2)) colorOf(color) else androidx.compose.ui.graphics.Color.Unspecified,
            fontSize = if (given(3)) unitOf(fontSize) else TextUnit.Unspecified,
            fontWeight = if (given(5)) fontWeight?.real else null,
            letterSpacing = if (given(7)) unitOf(letterSpacing) else TextUnit.Unspecified,
            textDecoration = if (given(8)) textDecoration as TextDecoration? else null,
            lineHeight = if (given(10)) unitOf(lineHeight) else TextUnit.Unspecified,
            overflow = if (given(11)) overflowOf(overflow) else TextOverflow.Clip,
            softWrap = !given(12) || softWrap,
            maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
            minLines = if (given(14)) minLines else 1,
            style = if (given(16) && style != null) style.real else LocalTextStyle.current,
        )
    }

    /** A packed TextUnit: the unit (1 sp, 2 em) above the float bits. */
    private fun unitOf(packed: Long): TextUnit = when (packed ushr 32 and 0xFF) {
        // The low 32 bits are the raw float, so (1L shl 32) or 14f.toRawBits() gives 14.sp; a zero
        // long has unit 0 and comes out Unspecified.
        1L -> Float.fromBits(packed.toInt()).sp
        2L -> Float.fromBits(packed.toInt()).em
        else -> TextUnit.Unspecified
    }

    private fun overflowOf(value: Int) = when (value) {
        // Any other value, zero included, clips.
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }
}
