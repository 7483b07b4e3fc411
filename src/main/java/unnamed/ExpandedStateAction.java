/*
 * A ToggleLambda over flag that adds nothing beyond its own type.
 */
package unnamed;

public final class ExpandedStateAction extends ToggleLambda {
    public ExpandedStateAction(MutableValue flag, byte kind) {
        super(flag, kind);
    }
}
