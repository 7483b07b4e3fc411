/*
 * Computes fling velocity component by component: for each index, the fling spec maps that
 * component's initial velocity and the play time to a velocity, which is written into one cached
 * vector.
 */
package unnamed;

/**
 * Calculates velocity animated by Animation.
 */
public final class VelocityVectorCalculator {
    public AnimationVector inputVector;
    public AnimationVector velocityVector;
    public AnimationVector outputVector;
    public final FlingSpec flingSpec;
    public final float friction;

    public VelocityVectorCalculator(FlingSpec flingSpec) {
        this.flingSpec = flingSpec;
        friction = flingSpec.getFriction();
    }

    /**
     * Returns the velocity vector of the Animation at given play time (nano seconds), with given
     * initial value and initial velocity.
     */
    public final AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector initialVelocity) {
        // The vector is created from initialValue only on the first call and then reused, so every
        // call overwrites and returns the same instance, and a caller that keeps an earlier result
        // sees it change.
        AnimationVector vector = this.velocityVector;
        if (vector == null) {
            vector = initialValue.newVector();
            this.velocityVector = vector;
        }
        // The size comes from the cached vector, so initialVelocity must have at least that many
        // components.
        int size = vector.getSize();
        int i = 0;
        AnimationVector result;
        while (true) {
            result = this.velocityVector;
            if (i >= size) {
                break;
            }
            if (result == null) {
                RuntimeHelpers.throwUninitializedProperty("velocityVector");
                throw null;
            }
            float velocity = initialVelocity.get(i);
            result.set(i, this.flingSpec.getVelocityFromNanos(velocity, playTimeNanos));
            i++;
        }
        if (result == null) {
            RuntimeHelpers.throwUninitializedProperty("velocityVector");
            throw null;
        }
        return result;
    }
}
