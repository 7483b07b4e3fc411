/*
 * Boxes a packed constraints long so it can travel as an object; its bounds are read with
 * ConstraintsOps.
 */
package unnamed;

/** Constraints packed by CoreUtils.createConstraints. */
public final class ConstraintsValue {
    public final long packedValue;

    public ConstraintsValue(long packedValue) {
        this.packedValue = packedValue;
    }
}
