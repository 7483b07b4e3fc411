/*
 * Exercises platform glue under Robolectric. DragAndDropListener walks DropTargetNode children,
 * asking attached nodes for targets when a drag starts. It then sends location, drop, exit and end
 * events to the node under the pointer, and every callback appends to log so the order can be
 * checked. Parcel tests write through each object's own writeToParcel, rewind in parcel() and read
 * back through a creator. The remaining tests cover EdgeEffectHolder's lazily made edge effects,
 * WindowInsetsCompatApi30 answering compat type masks from a platform WindowInsets, and the
 * PlatformParams setters on job, window and static layout builders.
 */
package unnamed

import android.app.job.JobInfo
import android.content.ComponentName
import android.graphics.Color
import android.graphics.Insets
import android.graphics.RectF
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Parcel
import android.text.StaticLayout
import android.text.TextPaint
import android.view.DragEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.EdgeEffect
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Drag and drop routing, parcel creators, edge effects, insets and the platform helpers, on SDK 35. */
@RunWith(RobolectricTestRunner::class)
class PlatformFragmentsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Targets and node factories all append to this one list, so a test reads asks and callbacks
     * in the order they happened.
     */
    private val log = mutableListOf<String>()

    /**
     * Only the action and the coordinates vary, and the listener uses the coordinates to pick the
     * target under the pointer.
     */
    private fun drag(action: Int, x: Float = 0f, y: Float = 0f): DragEvent =
        DragEvent.obtain(action, x, y, 0f, 0f, 0, null, null, null, null, null, false)

    private inner class Target(val name: String) : DragAndDropTarget {
        override fun onDrop(event: DragAndDropEvent) = true.also { log += "$name drop" }
        override fun onStarted(event: DragAndDropEvent) { log += "$name started" }
        override fun onEntered(event: DragAndDropEvent) { log += "$name entered" }
        override fun onMoved(event: DragAndDropEvent) { log += "$name moved" }
        override fun onExited(event: DragAndDropEvent) { log += "$name exited" }
    }

    /** Root children: a (accepts, bounds 0..100), detached b (would accept) with child c, d (declines). */
    private fun listener(): Pair<DragAndDropListener, DropTargetNode> {
        val listener = DragAndDropListener()
        val a = DropTargetNode { log += "ask a"; Target("a") }.apply { bounds = RectF(0f, 0f, 100f, 100f) }
        // b is detached, so neither b nor its child c is asked when a drag starts, and the start
        // log contains neither.
        val b = DropTargetNode { log += "ask b"; Target("b") }.apply { attached = false }
        b.children += DropTargetNode { log += "ask c"; Target("c") }
        // d's factory returns null, so d is asked but takes no further part.
        listener.rootNode.children += listOf(a, b, DropTargetNode { log += "ask d"; null })
        return listener to a
    }

    @Test
    fun dragStartAsksAttachedNodesAndTellsThoseInterested() {
        val (listener, a) = listener()
        assertTrue(listener.onDrag(View(context), drag(DragEvent.ACTION_DRAG_STARTED)))
        // Every attached node is asked before any start callback runs. Only a returned a target,
        // so only a is told and kept in interestedNodes.
        assertEquals(listOf("ask a", "ask d", "a started"), log)
        assertEquals(listOf(a), listener.interestedNodes.toList())
        val declining = DragAndDropListener()
        declining.rootNode.children += DropTargetNode { null }
        // When no node returns a target, the start reports false, which on Android means the view
        // declines the rest of the drag.
        assertFalse(declining.onDrag(View(context), drag(DragEvent.ACTION_DRAG_STARTED)))
    }

    @Test
    fun movesDropsAndExitsReachTheTargetUnderThePointer() {
        val (listener, _) = listener()
        val view = View(context)
        listener.onDrag(view, drag(DragEvent.ACTION_DRAG_STARTED))
        log.clear()
        // x = 150 lies outside a's bounds of 0..100, so nothing is entered and nothing is logged.
        assertFalse(listener.onDrag(view, drag(DragEvent.ACTION_DRAG_LOCATION, 150f, 50f)))
        // The first location inside a logs both entered and moved, yet location events still
        // return false.
        assertFalse(listener.onDrag(view, drag(DragEvent.ACTION_DRAG_LOCATION, 50f, 50f)))
        listener.onDrag(view, drag(DragEvent.ACTION_DRAG_LOCATION, 60f, 50f))
        // A drop under the pointer returns a's onDrop result, which is true.
        assertTrue(listener.onDrag(view, drag(DragEvent.ACTION_DROP, 60f, 50f)))
        listener.onDrag(view, drag(DragEvent.ACTION_DRAG_EXITED))
        assertEquals(listOf("a entered", "a moved", "a moved", "a drop", "a exited"), log)
        // A listener with no nodes finds nothing under the drop and returns false.
        assertFalse(DragAndDropListener().onDrag(view, drag(DragEvent.ACTION_DROP)))
    }

    @Test
    fun dragEndClearsTargetsUnlessTheRootStopsIt() {
        val (listener, a) = listener()
        val view = View(context)
        listener.onDrag(view, drag(DragEvent.ACTION_DRAG_STARTED))
        listener.rootNode.attached = false
        // With the root detached, the end event is not passed down, so a keeps the target it was
        // given at the start.
        assertFalse(listener.onDrag(view, drag(DragEvent.ACTION_DRAG_ENDED)))
        assertTrue(a.target != null)
        // The next drag, which a takes no part in, is not announced to it.
        listener.rootNode.attached = true
        a.attached = false
        log.clear()
        // a is detached, so only d is asked. d declines, so the start returns false.
        assertFalse(listener.onDrag(view, drag(DragEvent.ACTION_DRAG_STARTED)))
        assertEquals(listOf("ask d"), log)
        a.attached = true
        // Once a is attached again, the end reaches it and clears the leftover target, even though
        // a was never asked during this drag.
        assertFalse(listener.onDrag(view, drag(DragEvent.ACTION_DRAG_ENDED)))
        assertNull(a.target)
    }

    /**
     * Rewinding to position 0 after writing lets the creator read from the start.
     */
    private fun parcel(write: Parcel.() -> Unit): Parcel = Parcel.obtain().apply { write(); setDataPosition(0) }

    @Test
    fun mutableStateRoundTripsWithItsPolicy() {
        val state = RestoredMutableState("x", PathMeasureWrapper.STRUCTURAL_EQUALITY)
        val restored = RestoredMutableState.CREATOR.createFromParcel(parcel { state.writeToParcel(this, 0) }) as RestoredMutableState
        assertEquals("x", restored.value)
        // The restored state uses the same structural equality policy singleton, not a copy.
        assertSame(structuralEqualityPolicy<Any?>(), (restored.state as SnapshotMutableState<*>).policy)
        // The creator reads a value followed by an int for the policy. 3 is not a policy it knows,
        // so it throws and puts the number in the message.
        val error = runCatching { ParcelableCreatorDispatcher(0).createFromParcel(parcel { writeValue("y"); writeInt(3) }) }.exceptionOrNull()
        assertEquals("Unsupported MutableState policy 3 was restored", error?.message)
    }

    @Test
    fun savedStatesReadBackAsTheirKind() {
        assertSame(EmptySavedState.EMPTY, EmptySavedState.CREATOR.createFromParcel(parcel { EmptySavedState.EMPTY.writeToParcel(this, 0) }))
        val withSuper = parcel { writeParcelable(Bundle(), 0) }
        // A parcel that starts with a Bundle superstate is rejected by EmptySavedState's creator
        // with an IllegalStateException.
        assertTrue(runCatching { EmptySavedState.CREATOR.createFromParcel(withSuper) }.exceptionOrNull() is IllegalStateException)
        // The parcel is rewound because the failed read above may have moved its position.
        // ParcelWrapper's creator then keeps the Bundle as superState.
        assertTrue((ParcelWrapper.CREATOR.createFromParcel(withSuper.apply { setDataPosition(0) }, null) as ParcelWrapper).superState is Bundle)
    }

    @Test
    fun edgeEffectsAreMadeOnceWithTheColorAndReportPulls() {
        val holder = EdgeEffectHolder(context, Color.RED)
        // The getters create; the fields only hold what was created.
        val top = holder.getTopEffect()
        assertSame(top, holder.getTopEffect())
        assertNotSame(top, holder.getBottomEffect())
        assertEquals(Color.RED, holder.getLeftEffect().color)
        // A new effect makes both checks false, and null makes both false as well.
        assertFalse(EdgeEffectHolder.isActive(top) || EdgeEffectHolder.hasNonZeroDistance(top))
        val pulled = object : EdgeEffect(context) {
            override fun isFinished() = false
            override fun getDistance() = 0.3f
        }
        // The pulled effect overrides isFinished to false and getDistance to 0.3, which makes both
        // checks true.
        assertTrue(EdgeEffectHolder.isActive(pulled) && EdgeEffectHolder.hasNonZeroDistance(pulled))
        assertFalse(EdgeEffectHolder.isActive(null) || EdgeEffectHolder.hasNonZeroDistance(null))
        // size packs 100 into the upper 32 bits and 200 into the lower. An effect created after it
        // is set still gets the holder's color.
        holder.size = (100L shl 32) or 200L
        assertEquals(Color.RED, holder.getRightEffect().color)
    }

    @Test
    fun insetsComeFromThePlatformByCompatType() {
        val status = WindowInsets.Type.statusBars()
        val platform = WindowInsets.Builder()
            .setInsets(status, Insets.of(0, 24, 0, 0))
            .setInsetsIgnoringVisibility(status, Insets.of(0, 30, 0, 0))
            .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48))
            .setVisible(status, true)
            .build()
        // toCompat gets null as its second argument. The queries below are answered from the
        // platform object passed alongside.
        val insets = WindowInsetsCompatApi30(InsetsCompat.toCompat(platform, null), platform)
        assertEquals(24, insets.getInsets(1).insets.top)
        // Mask 3 adds bit 2 to the status type 1, so the result merges the status top of 24 with
        // the navigation bottom of 48.
        assertEquals(listOf(24, 48), insets.getInsets(3).insets.let { listOf(it.top, it.bottom) })
        // Ignoring visibility returns the 30 set separately, not the visible 24.
        assertEquals(30, insets.getInsetsIgnoringVisibility(1).insets.top)
        assertTrue(insets.isVisible(1))
        // The string form is the platform Insets format for the status type alone.
        assertEquals("Insets{left=0, top=24, right=0, bottom=0}", insets.getInsets(1).toString())
        assertTrue(WindowInsetsCompatApi30.CONSUMED.isConsumed)
    }

    @Test
    fun platformParamsSetJobLayoutAndWindowOptions() {
        val network = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        val builder = JobInfo.Builder(1, ComponentName(context, "Job"))
        PlatformParams.setImportantWhileForeground(builder)
        // The network request set here is the one the built JobInfo reports back, compared by
        // equality.
        PlatformParams.applyRequiredNetwork(builder, network)
        val job = builder.build()
        assertTrue(job.isImportantWhileForeground)
        assertEquals(network, job.requiredNetwork)
        val params = WindowManager.LayoutParams()
        PlatformParams.setCutoutModeShortEdges(params)
        assertEquals(1, params.layoutInDisplayCutoutMode)
        PlatformParams.setCutoutModeAlways(params)
        assertEquals(3, params.layoutInDisplayCutoutMode)
        // The factory reads text, range, paint and width from StaticLayoutParams. Range 6..13 of
        // "split tickets" is the single word "tickets", which is why the first line starts at 6
        // and the last ends at 13.
        val factory = StaticLayoutFactory {
            StaticLayout.Builder.obtain(it.text, it.start, it.end, it.paint, it.width)
                .also { b -> PlatformParams.setUseLineSpacingFromFallbacks(b, true) }.build()
        }
        val layout = factory.createLayout(StaticLayoutParams("split tickets", 6, 13, TextPaint(), 200))
        assertEquals(listOf(6, 13, 200), listOf(layout.getLineStart(0), layout.getLineEnd(layout.lineCount - 1), layout.width))
    }
}
