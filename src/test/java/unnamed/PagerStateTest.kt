/*
 * Drives PagerState directly with hand-built MutableUiState results from layout(), checking how
 * settling a result changes the visible indices, scroll availability, pending results and prefetch
 * requests. Drag tests feed onDrag deltas against one result and read the request back through
 * lastScrollState and the scheduler's queue. Coroutine tests run either on Dispatchers.Unconfined
 * or inside runBlocking with the Frames clock. laidOut composes the pager's layout awaiter in a
 * Robolectric activity, which releases calls that wait for a first layout. The last tests cover
 * the Saver round trip and LineOffsetCache, which holds one cached position and also sums consumed
 * scroll.
 */
package unnamed

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Frames 16 ms apart, each after a yield so other coroutines run between frames. */
private object Frames : MonotonicFrameClock {
    /**
     * The clock is a singleton, so this time carries over from test to test in the same JVM. It
     * starts at 0, so the first frame a test sees may already be past 16 000 000 ns.
     */
    private var time = 0L
    /**
     * Yielding before the callback lets a coroutine launched in the same runBlocking run once
     * between frames. The layout-jump test relies on this when it yields and then finds the
     * animation running.
     */
    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        yield()
        time += 16_000_000L
        return onFrame(time)
    }
}

/** Pages 3..5 of 10, 200 px each, 8 px apart, starting at 484, in a viewport from 520 to 1000. */
private fun layout(
    first: Int = 3, offset: Int = 10, settled: Boolean = true, distance: Float = 0f,
    scope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined)
) = MutableUiState(
    activeItem = PageItem(first, 0, 200, "key$first"),
    items = (first..first + 2).map { PageItem(it, (it - first) * 208 + 484, 200) },
    offset = offset, settled = settled, count = 10, distance = distance, scope = scope,
    position = 77L, spacing = 8, viewport = 1000, end = 520
)

/**
 * Robolectric is needed because laidOut builds a real ComponentActivity and drains the main
 * looper.
 */
@RunWith(RobolectricTestRunner::class)
class PagerStateTest {
    // Sets pager.layoutAwaiter as the modifier of a Box in a new activity. Idling the main looper
    // afterwards lets composition and the first layout finish before the call returns, so anything
    // suspended on that layout has resumed by then.
    private fun laidOut(pager: PagerState) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { Box(Modifier.then(pager.layoutAwaiter)) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun aLayoutSetsPositionAndScrollAvailability() {
        val pager = PagerState(0, 0)
        assertFalse(pager.canScrollForward() || pager.canScrollBackward())
        val result = layout()
        // With layout(), first is 3 and offset is 10, which is why lastVisibleIndex reads 10 below
        // and lastPage reads the active item's key "key3".
        pager.updateSettled(result, false, false)
        assertSame(result, pager.currentState)
        assertTrue(pager.canScrollForward() && pager.canScrollBackward())
        assertEquals(listOf(3, 10, "key3"), listOf(pager.firstVisibleIndex, pager.lastVisibleIndex, pager.savedPages.lastPage))
        // A result with count 0 and offset 0 turns backward scrolling off and brings
        // firstVisibleIndex back to 0.
        pager.updateSettled(MutableUiState(offset = 0, count = 0), false, false)
        assertFalse(pager.canScrollBackward())
        assertEquals(0, pager.firstVisibleIndex)
    }

    @Test
    fun laterResultsWaitAfterALayoutChangeAndNegativeOffsetsFail() {
        val pager = PagerState(0, 0)
        val changed = layout()
        // The true second argument is the layout change named in the test. The next result, passed
        // with false, is parked in pendingState and does not replace currentState.
        pager.updateSettled(changed, true, false)
        val later = layout(first = 4)
        pager.updateSettled(later, false, false)
        assertTrue(pager.currentState === changed && pager.pendingState === later)
        val bad = layout(offset = -4)
        // The bad result has already become currentState when the message is raised, so the offset
        // check runs after the result is stored.
        val error = runCatching { pager.updateSettled(bad, true, true) }.exceptionOrNull()
        assertEquals("scrollOffset should be non-negative (-4)", error?.message)
        assertSame(bad, pager.currentState)
    }

    @Test
    fun draggingPrefetchesThePageBeyondTheEdge() {
        val pager = PagerState(0, 0)
        val result = layout()
        pager.updateSettled(result, false, false)
        // The last page ends 108 px past the viewport, so a 120 px drag makes the prefetch urgent.
        pager.onDrag(-120f, result)
        // Index 6 is one past the last laid-out page, 5. The task carries the result's position,
        // 77L, as its constraints.
        val request = pager.lastScrollState
        val task = request.handle as PrefetchTask
        assertEquals(listOf<Any>(6, 6, 77L, true), listOf(request.index, task.index, task.constraints, request.forward && task.urgent))
        val queue = pager.prefetchScheduler.scheduler!!.queue as PrefetchQueue
        // A second forward drag toward page 6 keeps the same task, so the queue still holds
        // exactly one entry.
        pager.onDrag(-50f, result)
        assertEquals(listOf(task), queue.tasks)
        // Turning back cancels it and asks for page 2, urgent once the drag passes the 36 px before it.
        pager.onDrag(30f, result)
        assertTrue(task.cancelled && request.index == 2)
        val back = request.handle as PrefetchTask
        assertFalse(back.urgent)
        // Page 3 starts at 484, which is 36 px before the viewport's start of 520. A 40 px drag
        // passes that and makes the same task urgent in place, while the 30 px drag fell short.
        pager.onDrag(40f, result)
        assertTrue(back.urgent)
        // Past the last page there is nothing to prefetch.
        pager.onDrag(-5f, layout(first = 7))
        // layout(first = 7) lays out pages 7..9 of 10, so there is no page 10 to prefetch, and the
        // request for page 2 is left as it was.
        assertEquals(2, request.index)
    }

    @Test
    fun aLayoutDropsAPrefetchThatNoLongerBordersIt() {
        val pager = PagerState(0, 0)
        // The drag happens before any result is settled, and it still files a request for page 6
        // from the result it is given.
        pager.onDrag(-10f, layout())
        val task = pager.lastScrollState.handle as PrefetchTask
        pager.updateSettled(layout(first = 3), false, false)
        assertEquals(6, pager.lastScrollState.index)
        // Pages 4..6 put page 6 on screen, and the page just past the edge would now be 7. The
        // request is cancelled and reset to index -1 with no handle.
        pager.updateSettled(layout(first = 4), false, false)
        assertTrue(pager.lastScrollState.index == -1 && task.cancelled && pager.lastScrollState.handle == null)
    }

    @Test
    fun resetMovesToThePageAndDropsItemAnimationsOnlyWhenItMoves() {
        val pager = PagerState(3, 0)
        pager.scrollJob = Job()
        pager.itemAnimation.animations["a"] = 1
        // Resetting to the page already shown still cancels the running scroll job, but the item
        // animations stay.
        pager.resetTo(3)
        assertEquals(1, pager.itemAnimation.animations.size)
        assertTrue(pager.scrollJob!!.isCancelled)
        pager.savedPages.lastPage = "k"
        // Moving to page 5 clears the animations, sets the pair to (5, 0) and forgets the saved
        // lastPage key.
        pager.resetTo(5)
        assertTrue(pager.itemAnimation.animations.isEmpty())
        assertEquals(listOf(5, 0), listOf(pager.firstVisibleIndex, pager.lastVisibleIndex))
        assertNull(pager.savedPages.lastPage)
    }

    @Test
    fun rawDeltasScrollOnlyWhereThePagerCanGo() {
        val pager = PagerState(0, 0)
        // Before any layout nothing can scroll, so none of the 40 px is consumed.
        assertEquals(0f, pager.dispatchRawDelta(40f), 0f)
        pager.updateSettled(layout(), false, false)
        // With pages on both sides all 40 px are consumed, and scrollPosition moves the opposite
        // way, to -40.
        assertEquals(40f, pager.dispatchRawDelta(40f), 0f)
        assertEquals(-40f, pager.scrollPosition, 0f)
    }

    @Test
    fun scrollingWaitsForTheFirstLayout() {
        val pager = PagerState(0, 0)
        // Unconfined runs scrollToPage at once up to its first suspension. The job is therefore
        // still open only because it waits for the layout that laidOut supplies.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { PagerState.scrollToPage(pager, 5) }
        assertFalse(job.isCompleted)
        laidOut(pager)
        assertTrue(job.isCompleted)
        assertEquals(5, pager.firstVisibleIndex)
    }

    @Test
    fun animatedScrollScrollsThePagesBetweenThenSettlesOnThePage() {
        val pager = PagerState(0, 0)
        pager.updateSettled(layout(first = 0, offset = 8), false, false)
        laidOut(pager)
        runBlocking(Frames) { PagerState.animateScrollToPage(pager, 2) }
        // Page 2 starts 2 × 208 = 416 px after page 0. The 8 px offset is already scrolled, so 416
        // − 8 = 408 px remain, and they show as a negative scrollPosition.
        assertEquals(-408f, pager.scrollPosition, 0.01f)
        assertEquals(listOf(2, 0), listOf(pager.firstVisibleIndex, pager.lastVisibleIndex))
    }

    @Test
    fun layoutJumpsAreSmoothedByAnOffsetAnimation() {
        val pager = PagerState(0, 0)
        val before = pager.measureInvalidator
        runBlocking(Frames) {
            pager.updateSettled(layout(distance = 0.5f, scope = this), true, false)
            assertFalse(pager.animationState.isRunning)
            // A 0.5 px jump started nothing, but a 50 px jump sets the offset animation to −50 and
            // lets it run back toward 0.
            pager.updateSettled(layout(distance = 50f, scope = this), true, false)
            assertEquals(-50f, pager.animationState.value, 0f)
            repeat(4) { yield() }
            assertTrue(pager.animationState.isRunning)
            val current = pager.animationState.value
            // A jump that arrives mid-animation is subtracted from the current value rather than
            // restarting from −30.
            pager.updateSettled(layout(distance = 30f, scope = this), true, false)
            assertEquals(current - 30f, pager.animationState.value, 0f)
        }
        // Once runBlocking returns, the animation has reached 0 and stopped, and
        // measureInvalidator is the same object as before it ran.
        assertEquals(0f, pager.animationState.value, 0f)
        assertFalse(pager.animationState.isRunning)
        assertSame(before, pager.measureInvalidator)
    }

    @Test
    fun saverKeepsTheFirstPageAndOffset() {
        @Suppress("UNCHECKED_CAST")
        val saver = PagerState.saver.real as Saver<PagerState, Any>
        // SaverScope { true } accepts every value as saveable. After restore, page 4 and offset 12
        // are read back through firstVisibleIndex and lastVisibleIndex.
        val saved = with(saver) { SaverScope { true }.save(PagerState(4, 12)) }!!
        val restored = saver.restore(saved)!!
        assertEquals(listOf(4, 12), listOf(restored.firstVisibleIndex, restored.lastVisibleIndex))
    }

    // Counts every horizontal lookup that reaches the layout, so the cache test can tell hits from
    // misses.
    private class Counting(layout: Layout) : LayoutHelper(layout) {
        var calls = 0
        override fun primaryHorizontal(offset: Int, upstream: Boolean) = super.primaryHorizontal(offset, upstream).also { calls++ }
        override fun secondaryHorizontal(offset: Int, upstream: Boolean) = super.secondaryHorizontal(offset, upstream).also { calls++ }
    }

    @Test
    fun lineOffsetCacheKeepsOnePosition() {
        val text = "one two three four five six"
        val helper = Counting(StaticLayout.Builder.obtain(text, 0, text.length, TextPaint(), 10_000).build())
        val cache = LineOffsetCache(helper)
        val x = cache.horizontalPosition(4, false, true, true)
        assertEquals(x, cache.horizontalPosition(4, false, true, true), 0f)
        assertEquals(1, helper.calls)
        cache.horizontalPosition(4, false, true, false)
        // The lookup at offset 8, with false as the third argument, costs a call but leaves the
        // offset-4 entry in place, as the free repeat on the next line shows.
        cache.horizontalPosition(8, false, false, true)
        cache.horizontalPosition(4, false, true, false)
        assertEquals(3, helper.calls)
        // Upstream, the line's start is an edge and cached apart; inside the line it shares the entry.
        cache.horizontalPosition(0, false, true, true)
        cache.horizontalPosition(0, true, true, true)
        // At a line start the upstream and downstream positions differ, so each one costs a call:
        // 3 + 2 = 5.
        assertEquals(5, helper.calls)
        // The cache has moved on to offset 0, so offset 4 costs one more call. The upstream lookup
        // at 4 then reuses that entry, which makes 6.
        cache.horizontalPosition(4, false, true, true)
        cache.horizontalPosition(4, true, true, true)
        assertEquals(6, helper.calls)
    }

    @Test
    fun lineOffsetCacheAddsUpConsumedScroll() {
        // The consumer returns half of each delta, so accumulate adds 2.5 and then 1.5, for a
        // total of 4.
        val cache = LineOffsetCache(1, DeltaConsumer { it / 2 })
        runBlocking {
            cache.accumulate(5f)
            cache.accumulate(3f)
        }
        assertEquals(4f, cache.value, 0f)
    }
}
