/*
 * Wraps Compose's FloatExponentialDecaySpec with the given friction and an absolute velocity
 * threshold of 0.1. It looks up velocity by elapsed nanoseconds.
 */
package unnamed;

import androidx.compose.animation.core.FloatExponentialDecaySpec;

/** Exponential fling decay with the given friction. */
public final class FlingSpec {
    public final float friction;
    public final FloatExponentialDecaySpec spec;

    public FlingSpec(float friction) {
        this.friction = friction;
        this.spec = new FloatExponentialDecaySpec(friction, 0.1f);
    }

    public final float getFriction() {
        return friction;
    }

    /** The velocity nanos after a fling started at initialVelocity. */
    public final float getVelocityFromNanos(float initialVelocity, long nanos) {
        // The start position 0 does not matter, because velocity here depends only on the initial
        // velocity and the elapsed time.
        return spec.getVelocityFromNanos(nanos, 0f, initialVelocity);
    }
}
