/*
 * Builds small TreeNode chains by hand to test TicketCardsKt's lookups. node() links NodeEntry
 * objects through child and fills aggregateMask from the tail upward, giving findModifierNode and
 * focusTargetFor the shape they walk. Other tests check findViewOwner on an activity's view tree
 * and the packing helpers against fixed numbers.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** TicketCardsKt's node, owner and unit-packing helpers. */
@RunWith(RobolectricTestRunner::class)
class TicketCardsHelpersTest {
    /** head -> delegating entry (delegates: plain, then a merging semantics entry) -> a non-merging one. */
    private fun node(vararg tail: NodeEntry): TreeNode {
        val delegating = DelegatingEntry().apply { kindMask = 8 }
        val merging = SemanticsEntry(true)
        delegating.firstDelegate = NodeEntry().apply { child = merging }
        val chain = listOf(NodeEntry(), delegating, *tail)
        chain.zipWithNext { a, b -> a.child = b }
        // Working back from the tail, each entry's aggregateMask is its own kindMask ORed with
        // everything below it, so the head and the delegating entry both carry the delegating
        // entry's 8.
        chain.reversed().fold(0) { below, e -> (below or e.kindMask).also { e.aggregateMask = it } }
        return TreeNode().apply { nodes.head = chain[0]; semantics = SemanticsSettings() }
    }

    @Test
    fun findsTheFirstMergingSemanticsEntryOrAnyForFocus() {
        val layoutNode = node(SemanticsEntry(false))
        val merging = (layoutNode.nodes.head.child as DelegatingEntry).firstDelegate.child
        // The merging entry is found inside the delegating entry's delegate chain, not among the
        // head's direct children.
        assertSame(merging, TicketCardsKt.findModifierNode(layoutNode))
        val focus = TicketCardsKt.focusTargetFor(layoutNode, true)
        assertTrue(focus.outerSemanticsNode === merging && focus.mergingEnabled && focus.unmergedConfig === layoutNode.semantics)
        val first = SemanticsEntry(false).apply { aggregateMask = 8 }
        val single = TreeNode().apply { nodes.head = first; semantics = SemanticsSettings() }
        // An entry whose mask says 8 but which does not merge is not returned, though
        // focusTargetFor still falls back to it.
        assertNull(TicketCardsKt.findModifierNode(single))
        assertSame(first, TicketCardsKt.focusTargetFor(single, false).outerSemanticsNode)
        val none = TreeNode().apply { nodes.head = NodeEntry() }
        assertNull(TicketCardsKt.findModifierNode(none))
        // With no semantics entry anywhere, focusTargetFor throws a NullPointerException instead
        // of returning.
        assertTrue(runCatching { TicketCardsKt.focusTargetFor(none, false) }.exceptionOrNull() is NullPointerException)
    }

    @Test
    fun findsTheViewTreeOwnerUpTheParents() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view) })
        // The lookup climbs from the view through its parents to the activity's owner. A view
        // never added to a window has none and returns null.
        assertSame(activity, TicketCardsKt.findViewOwner(view).lifecycleOwner)
        assertNull(TicketCardsKt.findViewOwner(View(activity)))
    }

    @Test
    fun packsUnitValues() {
        // 50 is min(110 − 10, 70 − 20) = min(100, 50).
        assertEquals(50, TicketCardsKt.minDimension(intArrayOf(10, 20, 110, 70)))
        // The raw bits of −1f are 0xBF800000, which is ORed under the 1 placed in the upper half.
        assertEquals(0x1BF800000L, TicketCardsKt.packFloatBits(-1f, 1L shl 32))
        // 16777217 cannot be held exactly as a float and becomes 16777216f before packing under 1
        // << 32.
        assertEquals((1L shl 32) or 16777216f.toRawBits().toLong(), TicketCardsKt.packInt(16777217))
        assertEquals(TicketCardsKt.packInt(2), TicketCardsKt.packDouble(2.0))
        assertFalse(TicketCardsKt.hasNoColorSpace(TicketCardsKt.packDouble(0.5)))
        // Only a value with nothing in the upper 32 bits counts as having no color space. The
        // packed forms carry 1 there, as the packInt case shows.
        assertTrue(TicketCardsKt.hasNoColorSpace(0.5f.toRawBits().toLong()))
    }
}
