/*
 * Holds a layout node's state in public fields: a fixed NodeChain, a direction that starts at Ltr,
 * and an owner and semantics that stay null until set.
 */
package unnamed;

/** A layout node: its modifier chain, direction, owner once attached, and semantics. */
public final class TreeNode {
    public final NodeChain nodes = new NodeChain();
    public LayoutDirectionKind layoutDirection = LayoutDirectionKind.Ltr;
    public NodeOwner owner;
    public SemanticsSettings semantics;

    /** The node's semantics, null when it has none. */
    public final SemanticsSettings semanticsConfig() {
        return semantics;
    }
}
