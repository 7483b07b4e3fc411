/*
 * Supports a pager built on PagerState with a delta function that refuses scrolling toward a side
 * the pager cannot reach, snapshot-backed page positions, layout snapshots, prefetch tasks with
 * their handles, and suspend blocks that move the pager. The page blocks run in a ScrollScope and
 * both end with pager.resetTo, and AnimateToPageBlock first animates through per-frame deltas.
 * OffsetAnimation springs animationState to 0 and writes placementInvalidator each frame.
 * LayoutAwaiter lets scrolling suspend until the first global positioning. Saved state is
 * firstVisibleIndex then lastVisibleIndex, restored into a new PagerState.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.spring
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedModifier
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs


/** Something that scrolls, and tells whether it can scroll either way. */
interface ScrollableTarget {
    fun canScrollBackward(): Boolean
    fun canScrollForward(): Boolean
    val isScrollInProgress: Boolean
    fun dispatchRawDelta(delta: Float): Float
    suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit)
}

/**
 * A delta applied to the pager: nothing toward a side it cannot scroll to (a positive delta
 * scrolls forward), else the whole delta, recorded in scrollPosition for the next layout.
 */
class StateLambda(private val pager: PagerState, private val kind: Byte) : (Float) -> Float {
    override fun invoke(delta: Float): Float {
        // A positive delta is refused when the pager cannot scroll forward, and a negative one
        // when it cannot scroll backward. A zero delta passes both checks and returns 0.
        if (delta > 0f && !pager.canScrollForward() || delta < 0f && !pager.canScrollBackward()) return 0f
        // Subtracting makes forward deltas lower scrollPosition: a delta of 30 from 100 leaves 70,
        // and all 30 is reported as consumed.
        pager.scrollPosition -= delta
        return delta
    }
}

/** A laid-out page: index, key, start in the viewport and size. */
class PageItem(val index: Int, val start: Int = 0, val size: Int = 0, val pendingIndex: Any? = null)

/**
 * Density and font scale are both 1; this is the default density of a MutableUiState built without
 * a real one.
 */
private object UnitDensity : ScreenDensity {
    override fun getDensity() = 1f
    override fun getFontScale() = 1f
}

/**
 * A pager layout: the first visible page (activeItem) and its offset, the visible pages, whether
 * it can scroll forward (settled), the scroll it consumed, the page count, the distance it jumped
 * back (animated when above 1 dp), density, scope for animations, child constraints, spacing, and
 * the viewport's end and start.
 */
class MutableUiState(
    val activeItem: PageItem? = null,
    val items: List<PageItem> = emptyList(),
    val offset: Int = 0,
    val settled: Boolean = false,
    val scrollDelta: Float = 0f,
    val count: Int = 0,
    val distance: Float = 0f,
    val targetOffset: ScreenDensity = UnitDensity,
    val scope: CoroutineScope = CoroutineScope(EmptyCoroutineContext),
    val position: Long = 0L,
    val spacing: Int = 0,
    val viewport: Int = 0,
    val end: Int = 0
)

val emptyUiState = MutableUiState()

/** The first visible page and its offset, as saved and restored. */
class PageStore(position: Int, offset: Int, kind: Byte) {
    /**
     * These are snapshot ints, so readers of position or offset are invalidated when scrollTo
     * writes them.
     */
    val position = mutableIntStateOf(position)
    val offset = mutableIntStateOf(offset)
    var lastPage: Any? = null
    var resetRequested = false

    fun scrollTo(index: Int, offset: Int) {
        position.intValue = index
        this.offset.intValue = offset
    }
}

/** The outstanding prefetch: the page index, its direction and its handle. */
class ScrollRequest {
    var index = 0
    var forward = false
    var handle: Any? = null
}

class PagerScope(val state: PagerState)

fun mutableValueOf(value: Any?, policy: SnapshotMutationPolicy<Any?>) = MutableValue(value, policy)

val layoutInfoPolicy: SnapshotMutationPolicy<Any?> = neverEqualPolicy()
/**
 * Under this policy, a write equal by equals() to the current value is not a change and notifies
 * nobody.
 */
val structuralPolicy: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()

/** A state whose every write invalidates its readers. */
fun createInvalidator() = mutableValueOf(Unit, layoutInfoPolicy)

class StateModifier(val pager: PagerState, val kind: Byte)

class ItemRegistry(val kind: Byte)

class ItemCache

class PrefetchStrategy(val pager: PagerState, val initialPage: Int)

/** A modifier that lets scrolling wait until the pager has been laid out once. */
class LayoutAwaiter : OnGloballyPositionedModifier {
    /**
     * Completed on the first global positioning. Later complete calls return false and change
     * nothing, so awaiters resume only once.
     */
    private val laidOut = CompletableDeferred<Unit>()

    suspend fun awaitFirstLayout() = laidOut.await()

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        laidOut.complete(Unit)
    }
}

/** Placement animations of items, by key; reset drops them all. */
class ItemAnimator {
    val animations = mutableMapOf<Any?, Any?>()

    fun reset() = animations.clear()
}

interface AnimationJob {
    fun cancel()
    fun expedite()
}

/** A request to compose and measure the page at index ahead of time. */
class PrefetchTask(val scheduler: PrefetchScheduler, val index: Int, val constraints: Long, val tracker: Any) : AnimationJob {
    var cancelled = false
    var urgent = false

    override fun cancel() {
        cancelled = true
    }

    override fun expedite() {
        urgent = true
    }
}

class PrefetchQueue {
    val tasks = mutableListOf<PrefetchTask>()

    fun enqueue(task: PrefetchTask) {
        tasks += task
    }
}

class PrefetchScheduler {
    val queue: Any = PrefetchQueue()
}

class PrefetchState(val tracker: PrefetchStrategy) {
    val scheduler: PrefetchScheduler? = PrefetchScheduler()
}

/** The handle of a prefetch that was never scheduled. */
object EmptyPrefetchHandle : AnimationJob {
    val instance: AnimationJob = this

    /**
     * Nothing was scheduled, so both calls do nothing and can be repeated any number of times.
     */
    override fun cancel() {}

    override fun expedite() {}
}

val floatConverter = Float.VectorConverter

/**
 * AnimationState already implements State, so this returns the same object viewed as State<Float>.
 */
val AnimationState<Float, AnimationVector1D>.valueState: State<Float>
    get() = this

/**
 * Copies the state with a new value and velocity, keeping its other fields as they are.
 */
fun copyAnimationState(animation: AnimationState<Float, AnimationVector1D>, value: Float, velocity: Float) = animation.copy(value, velocity)

fun launchCoroutine(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

/**
 * Springs the pager's offset animation to 0, invalidating placement each frame; kind 2 carries
 * on from the running animation's last frame, kind 3 starts afresh.
 */
class OffsetAnimation(private val pager: PagerState, continuation: Continuation?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val spec = spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = 0.5f)
        // Any kind other than 2 starts afresh, like kind 3. The block runs once per animation
        // frame.
        pager.animationState.animateTo(0f, spec, sequentialAnimation = kind == 2.toByte()) {
            // Unit is written every frame, so readers are notified only if the state's policy
            // counts equal writes as changes, as createInvalidator's never-equal policy does.
            pager.placementInvalidator.value = Unit
        }
    }
}

/**
 * Returns Nothing, so a caller can use it as an expression that always throws.
 */
fun failNegativeOffset(offset: Int): Nothing = throw IllegalArgumentException("scrollOffset should be non-negative ($offset)")

fun createListSaver(save: SaverScope.(PagerState) -> List<Any?>, restore: (List<Any?>) -> PagerState?) =
    StateSaver(listSaver(save, restore))

/**
 * The order here must match pagerRestoreFunction, which reads index 0 and then index 1.
 */
val pagerSaveFunction: SaverScope.(PagerState) -> List<Any?> = { listOf(it.firstVisibleIndex, it.lastVisibleIndex) }

val pagerRestoreFunction: (List<Any?>) -> PagerState? = { PagerState(it[0] as Int, it[1] as Int) }

/**
 * Scrolls to page: an animated scroll over the estimated distance when it is under 2500 dp, a
 * jump otherwise; the page then becomes the first visible one.
 */
class AnimateToPageBlock(
    private val page: Int,
    private val density: ScreenDensity,
    private val scope: PagerScope,
    continuation: Continuation?
) : suspend (ScrollScope) -> Unit {
    override suspend fun invoke(scrollScope: ScrollScope) {
        val pager = scope.state
        val items = pager.currentState.items
        // With no laid-out pages there is no size to estimate, so it goes straight to resetTo.
        if (items.isNotEmpty()) {
            // This is the average page size by integer division, plus spacing: sizes 300 and 301
            // with spacing 8 give 601 / 2 + 8 = 308.
            val pageSize = items.sumOf { it.size } / items.size + pager.currentState.spacing
            // Example: page 5 with firstVisibleIndex 2, lastVisibleIndex 40 and a page size of 308
            // gives 3 * 308 - 40 = 884.
            val distance = ((page - pager.firstVisibleIndex) * pageSize - pager.lastVisibleIndex).toFloat()
            if (abs(distance) < density.toPx(2500f)) {
                // previous holds the last animated value, so each frame scrolls only by the
                // change: values 0, 120, 300 scroll by 120, then by 180.
                var previous = 0f
                animate(0f, distance) { value, _ ->
                    scrollScope.scrollBy(value - previous)
                    previous = value
                }
            }
        }
        // Runs whether the animation finished or was skipped, so the pager ends on page however
        // far the animation got.
        pager.resetTo(page)
    }
}

class ScrollToPageBlock(private val pager: PagerState, private val page: Int, continuation: Continuation?, kind: Byte) :
    suspend (ScrollScope) -> Unit {
    override suspend fun invoke(scrollScope: ScrollScope) {
        pager.resetTo(page)
    }
}
