/*
 * Walks a drop-target tree depth first and lets the visitor skip a subtree or stop the whole walk.
 */
package unnamed;

public final class TraversalUtils {
    /** Visits node's descendants depth first, as each visit directs. */
    public static void traverse(DropTargetNode node, TraversalVisitor visitor) {
        walk(node, visitor);
    }

    private static boolean walk(DropTargetNode node, TraversalVisitor visitor) {
        // Only descendants are visited, never node itself; a childless node returns true at once.
        for (DropTargetNode child : node.children) {
            TraversalResult result = visitor.visit(child);
            if (result == TraversalResult.CancelTraversal) {
                return false;
            }
            // Skip moves on to the next sibling without entering child, and a false from any depth
            // stops every level above it. E.g. with children A (holding A1) and B, Skip on A
            // visits A and then B.
            if (result == TraversalResult.ContinueTraversal && !walk(child, visitor)) {
                return false;
            }
        }
        return true;
    }
}
