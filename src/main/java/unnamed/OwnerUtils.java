/*
 * Returns the node's owner, and hands a missing owner to Errors.illegalState with a fixed message.
 */
package unnamed;

public final class OwnerUtils {
    public static final NodeOwner requireOwner(TreeNode layoutNode) {
        NodeOwner owner = layoutNode.owner;
        if (owner == null) {
            Errors.illegalState("LayoutNode should be attached to an owner");
        }
        return owner;
    }
}
