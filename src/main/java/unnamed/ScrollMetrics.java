/*
 * Every conversion runs through orientation and reverseDirection. toFloatPixels and roundToLong
 * move between a packed offset and its axis value, while toPixels and toVelocity negate when
 * reversed. fallbackDecay chains them, so the scope gets a scalar in its own direction and the
 * caller gets a packed offset in its own. threshold captures this, so it reads startOffset and
 * mode at call time.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollScope;

import kotlin.jvm.functions.Function1;

/**
 * Scrolls startOffset along one axis, reversed when reverseDirection is set. Offsets are two
 * floats packed into a long, x in the high 32 bits. mode is the source of the latest scroll; decay
 * is the overscroll effect, if any; threshold scrolls an offset and returns the consumed offset.
 */
public final class ScrollMetrics {
    public final ScrollBehavior orientation;
    public final boolean reverseDirection;
    public final ScrollScope startOffset;
    public final ScrollProgress animation;
    public final DecayModel decay;
    public final Function1 threshold;
    public int mode;

    public ScrollMetrics(ScrollBehavior orientation, boolean reverseDirection, ScrollScope startOffset, ScrollProgress animation, DecayModel decay) {
        this.orientation = orientation;
        this.reverseDirection = reverseDirection;
        this.startOffset = startOffset;
        this.animation = animation;
        this.decay = decay;
        this.threshold = delta -> fallbackDecay(this.startOffset, (Long) delta, mode);
    }

    /** A value on the axis as an offset. */
    public final long roundToLong(float value) {
        // Horizontal packs the value as x with y set to 0, and Vertical packs it as y with x set
        // to 0.
        return orientation == ScrollBehavior.Horizontal ? CanvasDrawingScope.pack(value, 0f) : CanvasDrawingScope.pack(0f, value);
    }

    public final float toPixels(float value) {
        return reverseDirection ? -value : value;
    }

    public final float toVelocity(float value) {
        return reverseDirection ? -value : value;
    }

    /** An offset's value on the axis. */
    public final float toFloatPixels(long offset) {
        return orientation == ScrollBehavior.Horizontal ? CanvasDrawingScope.x(offset) : CanvasDrawingScope.y(offset);
    }

    /** Scrolls scope by the offset on the axis and returns the consumed offset. */
    public final long fallbackDecay(ScrollScope scope, long offset, int source) {
        // Example: reversed and horizontal, an offset with x 10 scrolls by -10. If the scope
        // consumes -4, the result packs x 4 and y 0.
        float consumed = scope.scrollBy(toPixels(toFloatPixels(offset)));
        return roundToLong(toPixels(consumed));
    }
}
