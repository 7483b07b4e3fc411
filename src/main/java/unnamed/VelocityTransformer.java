/*
 * Maps one float velocity to another in a single call.
 */
package unnamed;

public interface VelocityTransformer {
    float transformVelocity(float velocity);
}
