/*
 * Holds a pager's scroll state: page position and offset in savedPages, the latest layout result
 * in state, the two can-scroll flags and an offset animation. Scroll requests go through the
 * wrapped ScrollableState, but only after the first layout. updateSettled applies each new layout
 * result and can start the offset animation. onDrag queues a prefetch for the item just past the
 * visible edge and expedites it when the drag would reach it. lastScrollState holds that
 * outstanding prefetch between the two.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.Job

class PagerState(
    currentPage: Int,
    currentPageOffset: Int
) : ScrollableTarget {
    var lookaheadApplied = false
    var pendingState: MutableUiState? = null
    var scrollPosition = 0f
    var scrollJob: Job? = null

    /**
     * Index -1 marks no outstanding prefetch; onDrag fills index, forward and handle, and
     * updateSettled resets them once they no longer match the visible items.
     */
    val lastScrollState = ScrollRequest().apply { index = -1 }
    val savedPages = PageStore(currentPage, currentPageOffset, 1.toByte())
    val animateScope = PagerScope(this)
    val state = mutableValueOf(emptyUiState, layoutInfoPolicy)
    val interactionSource = MutableInteractionSource()
    val scrollableState = ScrollableState(StateLambda(this, 24.toByte()))
    val isInitialized = true
    val stateModifier = StateModifier(this, 1.toByte())
    val layoutAwaiter = LayoutAwaiter()
    val itemAnimation = ItemAnimator()
    val itemRegistry = ItemRegistry(1.toByte())
    val prefetchScheduler = PrefetchState(PrefetchStrategy(this, currentPage))
    val prefetchScope = PagerScope(this)
    val itemCache = ItemCache()
    val measureInvalidator = createInvalidator()
    val canScrollForwardState = mutableValueOf(false, structuralPolicy)
    val canScrollBackwardState = mutableValueOf(false, structuralPolicy)
    val placementInvalidator = createInvalidator()
    /**
     * Starts at 0 and not running; updateSettled replaces it when a changed layout moves the
     * content past the threshold.
     */
    var animationState = AnimationState<Float, AnimationVector1D>(
        floatConverter,
        0.0f,
        AnimationVector1D(0.0f),
        Long.MIN_VALUE,
        Long.MIN_VALUE,
        false
    )

    override fun canScrollBackward(): Boolean {
        return canScrollBackwardState.value as Boolean
    }

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    override fun canScrollForward(): Boolean {
        return canScrollForwardState.value as Boolean
    }

    override fun dispatchRawDelta(delta: Float): Float {
        return scrollableState.dispatchRawDelta(delta)
    }

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) {
        // Scrolling only starts once the first layout has happened.
        layoutAwaiter.awaitFirstLayout()
        scrollableState.scroll(scrollPriority, block)
    }

    /**
     * Returns the stored position from savedPages, while lastVisibleIndex returns its stored
     * offset.
     */
    val firstVisibleIndex: Int
        get() = savedPages.position.intValue
    val lastVisibleIndex: Int
        get() = savedPages.offset.intValue
    val currentState: MutableUiState
        get() = state.value as MutableUiState

    fun updateSettled(it: MutableUiState, layoutChanged: Boolean, animate: Boolean) {
        val item = it.activeItem
        // Once any layout-changed update has set lookaheadApplied, updates without a layout change
        // are only parked in pendingState and nothing below runs.
        if (!layoutChanged) {
            if (lookaheadApplied) {
                pendingState = it
                return
            }
        } else {
            lookaheadApplied = true
        }
        val items = it.items
        // Backward scrolling stays possible unless the active item is index 0 (or absent) and the
        // offset is 0; index 0 with offset 12 still allows it.
        canScrollBackwardState.value = (item?.index ?: 0) != 0 || it.offset != 0
        canScrollForwardState.value = it.settled
        scrollPosition -= it.scrollDelta
        state.value = it
        val store = savedPages
        // The animate path only stores the offset; a negative or NaN offset calls
        // failNegativeOffset and returns, skipping the animation step below.
        if (animate) {
            val off = it.offset
            if (!(off >= 0.0f)) {
                failNegativeOffset(off)
                return
            }
            store.offset.intValue = off
        } else {
            store.lastPage = item?.pendingIndex
            // resetRequested latches: after one update with a positive count, every later
            // non-animated update scrolls the store to the active item, even with count 0.
            if (store.resetRequested || it.count > 0) {
                store.resetRequested = true
                val off = it.offset
                if (!(off >= 0.0f)) {
                    failNegativeOffset(off)
                    return
                }
                store.scrollTo(item?.index ?: 0, off)
            }

            if (isInitialized) {
                val cached = lastScrollState
                // A stored prefetch stays only while it targets the item just past the visible
                // edge; forward with last visible index 7 keeps index 8 and cancels anything else.
                if (cached.index != -1 && items.isNotEmpty()) {
                    val aligned: Int
                    if (cached.forward) {
                        aligned = items.last().index + 1
                    } else {
                        aligned = items.first().index - 1
                    }
                    if (cached.index != aligned) {
                        cached.index = -1
                        (cached.handle as AnimationJob?)?.cancel()
                        cached.handle = null
                    }
                }
            }
        }
        if (layoutChanged) {
            val off = it.distance
            val density = it.targetOffset
            val scope = it.scope
            // Animation work starts only for a distance above density.toPx(1.0f).
            if (!(off <= density.toPx(1.0f))) {
                // Read the animation state without registering a snapshot read.
                val snapshot = SnapshotControl.currentSnapshot()
                val readObserver = snapshot?.readObserver
                val previous = SnapshotControl.makeCurrentNonObservable(snapshot)
                try {
                    // A running animation continues from its current value shifted by -off
                    // (current -10, off 40 gives -50); otherwise a fresh one starts at -off.
                    // Either way an OffsetAnimation is launched in the layout's scope, and the
                    // finally block restores the snapshot even if this throws.
                    val current = (animationState.valueState.value as Number).toFloat()
                    val animation = animationState
                    if (animation.isRunning) {
                        animationState = copyAnimationState(animation, current - off, 0.0f)
                        launchCoroutine(scope, block = OffsetAnimation(this, null, 2.toByte()))
                    } else {
                        animationState = AnimationState<Float, AnimationVector1D>(floatConverter, -off)
                        launchCoroutine(scope, block = OffsetAnimation(this, null, 3.toByte()))
                    }
                } finally {
                    SnapshotControl.restoreNonObservable(snapshot, previous, readObserver)
                }
            }
        }
    }

    fun onDrag(delta: Float, uiState: MutableUiState) {
        if (!isInitialized) return
        val items = uiState.items
        if (items.isEmpty()) return

        // A negative delta is a forward drag targeting the index after the last visible item; a
        // backward drag targets the one before the first. Targets outside 0 until count stop here,
        // e.g. last visible 9 with count 10.
        val forward = delta < 0.0f
        val index = if (forward) items.last().index + 1 else items.first().index - 1
        if (index < 0 || index >= uiState.count) return

        val lastRequest = lastScrollState
        // A prefetch is queued only when the target changes; the old handle is cancelled only when
        // the direction flipped.
        if (index != lastRequest.index) {
            if (lastRequest.forward != forward) {
                (lastRequest.handle as AnimationJob?)?.cancel()
            }
            lastRequest.forward = forward
            lastRequest.index = index
            val owner = prefetchScope.state
            val snapshot = SnapshotControl.currentSnapshot()
            val readObserver = snapshot?.readObserver
            val previous = SnapshotControl.makeCurrentNonObservable(snapshot)
            val position: Long
            try {
                position = (owner.state.value as MutableUiState).position
            } finally {
                SnapshotControl.restoreNonObservable(snapshot, previous, readObserver)
            }
            val prefetch = owner.prefetchScheduler
            val scheduler = prefetch.scheduler
            val handle: Any
            if (scheduler != null) {
                val task = PrefetchTask(scheduler, index, position, prefetch.tracker)
                handle = task
                (scheduler.queue as PrefetchQueue).enqueue(task)
            } else {
                handle = EmptyPrefetchHandle.instance
            }
            lastRequest.handle = handle
        }
        if (forward) {
            val last = items.last()
            // trailing is how far the last item plus spacing extends past the viewport: start 900,
            // size 200, spacing 8 and viewport 1000 give 108, so a drag of -120 expedites.
            val trailing = last.start + last.size + uiState.spacing - uiState.viewport
            if (trailing < -delta) {
                (lastRequest.handle as AnimationJob?)?.expedite()
            }
        } else {
            val first = items.first()
            // Backward, leading is uiState.end minus the first item's start, and the prefetch is
            // expedited when delta exceeds it.
            val leading = uiState.end - first.start
            if (leading < delta) {
                (lastRequest.handle as AnimationJob?)?.expedite()
            }
        }
    }

    fun resetTo(position: Int) {
        val store = savedPages
        // itemAnimation.reset() runs only when the stored position or offset actually changes.
        if (store.position.intValue != position || store.offset.intValue != 0) {
            itemAnimation.reset()
        }
        // Always lands on offset 0, clears the remembered page and cancels any running scrollJob.
        store.scrollTo(position, 0)
        store.lastPage = null
        scrollJob?.cancel()
    }

    companion object {
        @JvmField
        val saver = createListSaver(pagerSaveFunction, pagerRestoreFunction)

        /**
         * Runs AnimateToPageBlock with default priority through the animate scope's state, passing
         * the current layout's targetOffset.
         */
        @JvmStatic
        suspend fun animateScrollToPage(pager: PagerState, page: Int) {
            val scope = pager.animateScope
            val density = (pager.state.value as MutableUiState).targetOffset
            scope.state.scroll(MutatePriority.Default, AnimateToPageBlock(page, density, scope, null))
        }

        /**
         * Goes through PagerState.scroll, so the block waits for the first layout.
         */
        @JvmStatic
        suspend fun scrollToPage(pager: PagerState, page: Int) {
            pager.scroll(MutatePriority.Default, ScrollToPageBlock(pager, page, null, 1.toByte()))
        }
    }
}
