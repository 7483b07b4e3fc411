/*
 * Measures its single child, passes the child's size and the constraints to valueForSize, and
 * pushes the resulting scroll value and target into the shared ScrollStateHolder before laying out
 * at the child's size. measuredInLookahead limits these updates: once a lookahead pass has
 * measured, later lookahead passes skip them, while non-lookahead passes always run them. reset
 * clears the flag.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class ScrollMeasureNode extends UiNode implements SingleMeasureNode {
    public ScrollStateHolder stateHolder;
    public ScrollBehavior scrollBehavior;
    public Lambda2 valueForSize;
    public boolean measuredInLookahead;

    @Override
    public final void reset() {
        this.measuredInLookahead = false;
    }

    @Override
    public final LayoutResult measure(MeasuringScope measureScope, MeasurableChild measurable, long j) {
        MeasuredChild placeable = measurable.measure(j);
        if (!measureScope.isLookingAhead() || !this.measuredInLookahead) {
            // valueForSize gets the packed width and height plus the constraints, and must return
            // a PairValue whose first item is a ScrollValue and whose second is the target.
            PairValue pair = (PairValue) this.valueForSize.invoke(new PackedSize(SizePacking.pack(placeable.width, placeable.height)), new ConstraintsValue(j));
            ScrollStateHolder scrollStateHolder = this.stateHolder;
            ScrollValue scrollValue = (ScrollValue) pair.first;
            Object target = pair.second;
            // State is written only when the computed value differs from the current one, so
            // remeasures that give the same result neither snap nor touch the pending value.
            if (!Equality.areEqual(scrollStateHolder.getCurrentValue(), scrollValue)) {
                scrollStateHolder.valueState.setValue(scrollValue);
                Mutex mutex = scrollStateHolder.sync.mutex;
                // When the mutex can be taken, the target is applied immediately, and the finally
                // block releases the mutex even if snapping throws. Otherwise (a drag holds it) the
                // target is kept as pending.
                if (mutex.tryLock(null)) {
                    try {
                        AnimatableSupport animatableSupport = scrollStateHolder.animatable;
                        // A NaN offset skips the snap and leaves the pending value unchanged, but
                        // applyValue still runs.
                        float viewportPxOffset = scrollStateHolder.getCurrentValue().offsetOf(target);
                        if (!Float.isNaN(viewportPxOffset)) {
                            AnimatableSupport.snapTo(animatableSupport, viewportPxOffset);
                            scrollStateHolder.setPendingValue(null);
                        }
                        scrollStateHolder.applyValue(target);
                    } finally {
                        mutex.unlock(null);
                    }
                } else {
                    scrollStateHolder.setPendingValue(target);
                }
            }
        }
        // Once a lookahead pass sets the flag, it stays set until reset.
        this.measuredInLookahead = measureScope.isLookingAhead() || this.measuredInLookahead;
        int width = placeable.width;
        int height = placeable.height;
        // The layout takes the child's exact size and adds no alignment lines; placing the child
        // is left to PlacementBlock.
        return measureScope.layout(width, height, EmptyMapValue.INSTANCE, new PlacementBlock(measureScope, this, placeable, (byte) 7));
    }
}
