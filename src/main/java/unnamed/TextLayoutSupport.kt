/*
 * Finds line numbers and x positions of offsets in an Android text Layout. In upstream mode, an
 * offset at a soft line break counts as the end of the earlier line. LayoutHelper picks the line
 * with lineForOffset, answers those wrap positions itself and leaves every other position to the
 * Layout. DeltaConsumer is a separate suspend callback for scroll deltas.
 */
package unnamed

import android.text.Layout

/** Positions in a laid-out text. */
open class LayoutHelper(val layout: Layout) {
    fun lineEnd(line: Int): Int = layout.getLineEnd(line)

    open fun primaryHorizontal(offset: Int, upstream: Boolean): Float = horizontal(offset, upstream, true)

    open fun secondaryHorizontal(offset: Int, upstream: Boolean): Float = horizontal(offset, upstream, false)

    private fun horizontal(offset: Int, upstream: Boolean, primary: Boolean): Float {
        val line = lineForOffset(layout, offset, upstream)
        // An upstream offset where a line wraps sits at the end of the line before it.
        if (upstream && offset > 0 && offset < layout.text.length && offset == layout.getLineEnd(line)) {
            return if (layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT) layout.getLineRight(line) else layout.getLineLeft(line)
        }
        return if (primary) layout.getPrimaryHorizontal(offset) else layout.getSecondaryHorizontal(offset)
    }
}

/** The line of offset; upstream, an offset that starts a line belongs to the line before. */
fun lineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
    if (offset <= 0) return 0
    val line = layout.getLineForOffset(offset)
    return if (upstream && line > 0 && offset == layout.getLineStart(line)) line - 1 else line
}

/** Consumes a scroll delta and returns how much of it was used. */
fun interface DeltaConsumer {
    suspend fun invoke(delta: Float): Float
}
