/*
 * Measures and draws layout and draw nodes through small test doubles: Scope supplies density,
 * lookahead and the layout result, and Child is a 50 by 20 measurable that records what it was
 * given. The scroll-node tests compute anchors from the measured child size, then check how
 * measuring moves the state holder, depending on whether its mutex is held and whether the pass is
 * lookahead. Other tests check the flexible-size modifier's constraint arithmetic, fling velocity
 * routed straight to a scroll scope or through a decay model, and the draw scope's unit
 * conversions, context restoring and walk along the modifier chain. Native graphics mode lets
 * drawn pixels be read back from a Bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.foundation.gestures.ScrollScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * layout only wraps its arguments in a LayoutResult, so tests can read the size and run the
 * placement later.
 */
private class Scope(private val lookahead: Boolean = false, private val density: Float = 1f) : MeasuringScope {
    override fun getDensity() = density
    override fun getFontScale() = 1f
    override fun isLookingAhead() = lookahead
    override fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: Runnable) =
        LayoutResult(width, height, alignmentLines, placement)
}

/** A child 50 x 20 px at most, and as small as the constraints allow. */
private class Child : ChildMeasurable {
    /**
     * The last constraints passed to measure, read by the flexible-size tests.
     */
    var constraints = 0L
    /**
     * The last measured child, so tests can read where placement put it.
     */
    lateinit var placed: MeasuredChild
    /**
     * Takes 50 by 20 coerced into the constraints: inside 0..100 both fit, while a minimum width
     * of 100 forces the width up to 100.
     */
    override fun measure(constraints: Long) = MeasuredChild(CoreUtils.constrainWidth(50, constraints), CoreUtils.constrainHeight(20, constraints))
        .also { this.constraints = constraints; placed = it }
    override fun minIntrinsicWidth(height: Int) = 50
    override fun minIntrinsicHeight(width: Int) = 20
    override fun maxIntrinsicWidth(height: Int) = 50
    override fun maxIntrinsicHeight(width: Int) = 20
}

private fun constraints(minW: Int, maxW: Int, minH: Int, maxH: Int) = CoreUtils.createConstraints(minW, maxW, minH, maxH)

/**
 * Returns min width, max width, min height and max height, in that order.
 */
private fun bounds(c: Long) = listOf(ConstraintsOps.minWidthOf(c), ConstraintsOps.maxWidthOf(c), ConstraintsOps.minHeightOf(c), ConstraintsOps.maxHeightOf(c))

/** Layout and draw nodes, measured and drawn through fake scopes and children. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayoutNodesTest {
    // The unbounded maximum as it shows up in constraint lists.
    private val inf = Int.MAX_VALUE
    private val box = constraints(0, 100, 0, 100)

    // The state starts at "closed"; target is the value the node is told to take after measuring,
    // and calls records the constraints every time the anchors are computed.
    private fun scrollNode(target: Any?, calls: MutableList<Long> = mutableListOf()) = ScrollMeasureNode().apply {
        stateHolder = ScrollStateHolder("closed")
        scrollBehavior = ScrollBehavior.Vertical
        // Anchors: "closed" at 0, "open" at the child's height.
        valueForSize = object : Lambda2 {
            override fun invoke(size: Any?, constraints: Any?): Any {
                calls += (constraints as ConstraintsValue).packedValue
                val height = (size as PackedSize).height.toFloat()
                // Any other value maps to NaN, meaning it has no anchor.
                return PairValue(ScrollValue { when (it) { "closed" -> 0f; "open" -> height; else -> Float.NaN } }, target)
            }
        }
    }

    @Test
    fun scrollNodeSnapsToTheNewAnchorsWhenFree() {
        val node = scrollNode("open")
        val child = Child()
        // Within 0..100 the child and the node are 50 by 20; with the mutex free the state moves
        // straight to "open", its offset becomes the open anchor 20 and nothing stays pending.
        val result = node.measure(Scope(), child, box)
        val state = node.stateHolder
        assertEquals(listOf(50, 20), listOf(result.width, result.height))
        assertEquals(listOf("open", null, 20f, false), listOf(state.value, state.pendingValue, state.requireOffset(), state.sync.mutex.isLocked))
        // Placement shifts the child by the current offset along the vertical axis, 20 px.
        result.placeChildren()
        assertEquals(listOf(0, 20), listOf(child.placed.x, child.placed.y))
    }

    @Test
    fun scrollNodeKeepsTheTargetPendingWhileADragHoldsTheMutex() {
        val node = scrollNode("open")
        val state = node.stateHolder
        // Locking the mutex makes the node treat the state as held by a drag.
        runBlocking { state.sync.mutex.lock() }
        node.measure(Scope(), Child(), box)
        // While the mutex is held the value and offset stay put and the target waits in
        // pendingValue, though the anchors are updated and "open" gets offset 20.
        assertEquals(listOf("closed", "open", 20f, true), listOf(state.value, state.pendingValue, state.currentValue.offsetOf("open"), state.sync.mutex.isLocked))
        assertTrue(state.animatable.offset.isNaN())
        // Lookahead places at the pending target's anchor; the offset itself is not set yet.
        val child = Child()
        // Lookahead places the child at the pending target's anchor, 20.
        node.measure(Scope(lookahead = true), child, box).placeChildren()
        assertEquals(20, child.placed.y)
    }

    @Test
    fun scrollNodeWithoutAnAnchorForTheTargetStillTakesIt() {
        val node = scrollNode("gone")
        node.stateHolder.pendingValue = "open"
        // "gone" has no anchor, yet it still becomes the value; the earlier pending value is left
        // alone and the offset stays NaN.
        node.measure(Scope(), Child(), box)
        assertEquals(listOf("gone", "open"), listOf(node.stateHolder.value, node.stateHolder.pendingValue))
        assertTrue(node.stateHolder.animatable.offset.isNaN())
    }

    @Test
    fun scrollNodeRecomputesOnlyOnTheFirstLookaheadAfterReset() {
        val calls = mutableListOf<Long>()
        val node = scrollNode("open", calls)
        // Two lookahead passes compute the anchors only once.
        repeat(2) { node.measure(Scope(lookahead = true), Child(), box) }
        assertEquals(1, calls.size)
        // A main pass computes them again.
        node.measure(Scope(), Child(), box)
        assertEquals(2, calls.size)
        // After reset the next lookahead pass computes them once more.
        node.reset()
        node.measure(Scope(lookahead = true), Child(), box)
        assertEquals(3, calls.size)
    }

    @Test
    fun flexibleSizeComputesClampedConstraints() {
        // At density 2, min width 40 dp is 80 px and max width 15 dp is 30 px, and the min is
        // capped at the max, giving 30..30; NaN heights leave 0..unbounded.
        val node = FlexibleSizeModifier().apply { minWidth = 40f; maxWidth = 15f; minHeight = Float.NaN; maxHeight = Float.NaN }
        assertEquals(listOf(30, 30, 0, inf), bounds(node.computeConstraints(Scope(density = 2f))))
        // A negative max width gives 0..0, and min height 10 dp gives 20 px with no upper bound.
        node.apply { minWidth = Float.NaN; maxWidth = -3f; minHeight = 10f }
        assertEquals(listOf(0, 0, 20, inf), bounds(node.computeConstraints(Scope(density = 2f))))
    }

    @Test
    fun flexibleSizeReplacesOrIntersectsTheIncomingConstraints() {
        val node = FlexibleSizeModifier().apply { minWidth = 100f; maxWidth = Float.NaN; minHeight = Float.NaN; maxHeight = Float.NaN }
        val child = Child()
        // Without enforceIncoming the node's own 100 px width replaces the incoming 10..50, the
        // unset height keeps 5..60, and the child then measures 100 by 20.
        val result = node.measure(Scope(), child, constraints(10, 50, 5, 60))
        assertEquals(listOf(100, 100, 5, 60), bounds(child.constraints))
        assertEquals(listOf(100, 20), listOf(result.width, result.height))
        // With enforceIncoming the node's width is coerced into the incoming range, so 100 becomes
        // 50.
        node.enforceIncoming = true
        node.measure(Scope(), child, constraints(10, 50, 5, 60))
        assertEquals(listOf(50, 50, 5, 60), bounds(child.constraints))
    }

    @Test
    fun flexibleSizeIntrinsicsUseAFixedSideOrClampTheChild() {
        val node = FlexibleSizeModifier().apply { minWidth = 30f; maxWidth = 30f; minHeight = 25f; maxHeight = Float.NaN }
        // A fixed width of 30 answers both width intrinsics; a min height of 25 is above the
        // child's 20, so 25 is returned.
        assertEquals(listOf(30, 30, 25), listOf(node.minIntrinsicWidth(Scope(), Child(), 0), node.maxIntrinsicWidth(Scope(), Child(), 0), node.minIntrinsicHeight(Scope(), Child(), 0)))
        node.minHeight = 10f
        // With min height 10 and no max height, the child's 20 is inside the range and comes back
        // unchanged.
        assertEquals(20, node.maxIntrinsicHeight(Scope(), Child(), 0))
    }

    // isRunning decides whether the fling below goes through the decay model.
    private class Progress(val forward: Boolean) : ScrollProgress {
        override fun isRunning() = forward
        override fun isFinished() = false
    }

    @Test
    fun flingScrollsReversedThroughTheScopeOrThroughOverscroll() {
        val deltas = mutableListOf<Float>()
        val scope = object : ScrollScope { override fun scrollBy(pixels: Float) = (pixels / 2).also { deltas += pixels } }
        var source = -1
        // The overscroll effect keeps a quarter of the delta and lets the rest scroll.
        val decay = DecayModel { delta, mode, scroll -> source = mode; scroll.invoke(CanvasDrawingScope.pack(0f, CanvasDrawingScope.y(delta) * 0.75f)) as Long }
        val fixed = ScrollMetrics(ScrollBehavior.Vertical, true, scope, Progress(false), decay)
        // With the first flag true and nothing running, the decay model is never called: scrollBy
        // gets the full 10, and the half it returns, 5, is the result; mode is set to 2.
        assertEquals(5f, ScrollVelocityConverter(fixed, ScrollOwner(fixed)).transformVelocity(10f), 0f)
        assertEquals(listOf(10f, 2, -1), listOf(deltas.single(), fixed.mode, source))
        val scrollable = ScrollMetrics(ScrollBehavior.Vertical, false, scope, Progress(true), decay)
        // While progress runs, the decay model is called with mode 2 and passes 8 × 0.75 = 6 to
        // scrollBy, which consumes half, so the result is 3.
        assertEquals(3f, ScrollVelocityConverter(scrollable, ScrollOwner(scrollable)).transformVelocity(8f), 0f)
        assertEquals(listOf(6f, 2), listOf(deltas.last(), source))
    }

    // Logs its name, then continues down the chain through drawModifierNodes, so the log shows the
    // order in which nodes were reached.
    private open class Draw(val log: MutableList<String>, val name: String) : ModifierElementNode(), DrawingNode {
        override fun draw(scope: DrawingScope) {
            log += name
            (scope as DelegatingDrawScope).drawModifierNodes()
        }
    }

    @Test
    fun drawScopeConvertsWithTheDensityAndDrawsOnTheContextCanvas() {
        val scope = DelegatingDrawScope()
        // Density 2.5 with font scale 2: 4 dp is 10 px, 10 px is 4 dp, and 8 dp is 4 sp, which
        // converts to 20 px.
        scope.drawContext.setDensity(NodeCoordinator(TreeNode()).apply { density = 2.5f; fontScale = 2f })
        assertEquals(listOf(10f, 4f, 20f), listOf(scope.toPx(4f), scope.pxToDp(10f), scope.textUnitToPx(scope.dpToSp(8f))))
        // Sizes divide both parts by the density, so 10 by 20 px is 4 by 8 dp.
        assertEquals(CanvasDrawingScope.pack(4f, 8f), scope.toDpSize(CanvasDrawingScope.pack(10f, 20f)))
        val bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        scope.drawContext.setCanvas(DrawCanvas(Canvas(bitmap)))
        // The red colour sits in the high 32 bits; the rectangle at (2,2) with extent 4 covers
        // pixel (3,3) but not (8,8).
        scope.drawRect((Color.RED.toLong() and 0xffffffffL) shl 32, CanvasDrawingScope.pack(2f, 2f), CanvasDrawingScope.pack(4f, 4f), 1f, 3)
        assertEquals(listOf(Color.RED, 0), listOf(bitmap.getPixel(3, 3), bitmap.getPixel(8, 8)))
    }

    @Test
    fun drawWithNodeRestoresTheContextEvenWhenDrawThrows() {
        val scope = DelegatingDrawScope()
        val context = scope.drawContext
        val canvas = context.canvas
        val layer = DrawLayer()
        // The context's own layer and size, to compare against after the failing draw.
        context.graphicsLayer = layer
        context.size = 7L
        val coordinator = NodeCoordinator(TreeNode().apply { layoutDirection = LayoutDirectionKind.Rtl }).apply { density = 3f }
        val node = object : ModifierElementNode(), DrawingNode {
            override fun draw(scope: DrawingScope) {
                // During draw the scope reports the coordinator's density, the size passed in and
                // the tree node's layout direction.
                assertEquals(listOf(3f, 42L, LayoutDirectionKind.Rtl), listOf(scope.density, scope.size, scope.layoutDirection))
                error("draw failed")
            }
        }
        val thrown = runCatching { scope.drawWithNode(DrawCanvas(Canvas()), 42L, coordinator, node, DrawLayer()) }.exceptionOrNull()
        assertEquals("draw failed", thrown?.message)
        // After the throw, density, size, layout direction, canvas and layer are all back to their
        // earlier values.
        assertEquals(listOf(1f, 7L, LayoutDirectionKind.Ltr), listOf(scope.density, scope.size, scope.layoutDirection))
        assertTrue(canvas === context.canvas && layer === context.graphicsLayer)
    }

    @Test
    fun drawModifierNodesDrawsTheNextDrawNodeThenTheWrappedContent() {
        val log = mutableListOf<String>()
        val owner = NodeOwner()
        val layoutNode = TreeNode().apply { this.owner = owner }
        val outer = NodeCoordinator(layoutNode)
        val inner = NodeCoordinator(layoutNode)
        // Outer: a, then a delegating node whose one draw delegate is b, then layout node l. Inner: c.
        val a = Draw(log, "a")
        // Its kindSet of 4 is what makes the walk look at this node and draw its delegate.
        val delegating = DelegatingNode().apply { kindSet = 4 }
        val b = Draw(log, "b").apply { coordinator = outer }
        val l = ScrollMeasureNode()
        val c = Draw(log, "c").apply { coordinator = inner }
        val chain = listOf(a, delegating, l)
        chain.zipWithNext { x, y -> x.child = y }
        // Builds each node's aggregateChildKindSet from the tail upward, as the OR of its own
        // kindSet and every kindSet after it in the chain.
        chain.reversed().fold(0) { below, node -> (below or node.kindSet).also { node.aggregateChildKindSet = it } }
        chain.forEach { it.coordinator = outer }
        delegating.delegate = b
        outer.apply { head = a; tail = l; wrapped = inner }
        inner.head = c
        // Drawing starts at a; each drawModifierNodes call moves on, to b through the delegating
        // node, then into the wrapped coordinator's c, while l is never drawn.
        outer.draw(DrawCanvas(Canvas()), DrawLayer())
        assertEquals(listOf("a", "b", "c"), log)
        // The shared draw scope clears its current node once the walk has finished.
        assertNull(owner.sharedDrawScope.currentNode)
    }
}
