/*
 * A traversal visitor that clears target and lastChild on every attached drop target node it
 * reaches and leaves detached nodes untouched.
 */
package unnamed;

/** On drag end: drops each attached node's target and child under the pointer. */
public final class NodeVisitor implements TraversalVisitor {
    public final int arity;
    public final byte kind;

    public NodeVisitor(int arity, byte kind) {
        this.arity = arity;
        this.kind = kind;
    }

    @Override
    public final TraversalResult visit(DropTargetNode node) {
        if (!node.attached) {
            // A detached node and everything below it are skipped, and traversal continues with
            // its siblings.
            return TraversalResult.SkipSubtreeAndContinueTraversal;
        }
        node.target = null;
        node.lastChild = null;
        return TraversalResult.ContinueTraversal;
    }
}
