/*
 * Keeps a settled value and an optional pending target. setPendingValue records a target,
 * applyValue settles one, and getTargetValue prefers the pending one. The anchors start as a
 * mapping that returns NaN for every value, held under Compose's structural equality policy.
 * requireOffset reads the animatable's offset, where NaN means it was never set.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

/**
 * Anchored scroll state: the anchors (valueState), the settled value, a pending target kept while
 * a drag holds the mutex, and the offset.
 */
public final class ScrollStateHolder {
    public final MutableValue valueState = new MutableValue((ScrollValue) value -> Float.NaN, SnapshotStateKt.structuralEqualityPolicy());
    public final ScrollSync sync = new ScrollSync();
    public final AnimatableSupport animatable = new AnimatableSupport();
    public Object value;
    public Object pendingValue;

    public ScrollStateHolder(Object initialValue) {
        this.value = initialValue;
    }

    public final ScrollValue getCurrentValue() {
        return (ScrollValue) valueState.getValue();
    }

    public final void setPendingValue(Object target) {
        this.pendingValue = target;
    }

    public final void applyValue(Object target) {
        this.value = target;
    }

    /** The pending target while there is one, else the settled value. */
    public final Object getTargetValue() {
        // A null pending target falls back to value, so setPendingValue(null) ends the override.
        return pendingValue != null ? pendingValue : value;
    }

    public final float requireOffset() {
        float offset = animatable.offset;
        if (Float.isNaN(offset)) {
            Errors.illegalState("The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?");
        }
        return offset;
    }
}
