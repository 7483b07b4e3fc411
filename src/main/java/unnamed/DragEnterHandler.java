/*
 * A tree visitor run at drag start. All nodes share one BooleanHolder, so afterwards the caller
 * learns whether any node accepted the drag.
 */
package unnamed;

import androidx.compose.ui.draganddrop.DragAndDropTarget;

/**
 * On drag start: asks each attached node for its target; a node that gives one joins the root
 * owner's interested nodes and marks the drag accepted. Detached subtrees are skipped.
 */
public final class DragEnterHandler implements TraversalVisitor {
    public final WrappedValue event;
    public final DropTargetNode root;
    public final BooleanHolder accepted;

    public DragEnterHandler(WrappedValue event, DropTargetNode root, BooleanHolder accepted) {
        this.event = event;
        this.root = root;
        this.accepted = accepted;
    }

    @Override
    public final TraversalResult visit(DropTargetNode node) {
        if (!node.attached) {
            return TraversalResult.SkipSubtreeAndContinueTraversal;
        }
        // A node without onStart has its target cleared, so a target from an earlier drag never
        // carries over.
        node.target = node.onStart == null ? null : (DragAndDropTarget) node.onStart.invoke(event);
        if (node.target != null) {
            // root.owner must already be set, as DragAndDropRootModifier does, or this throws
            // NullPointerException.
            root.owner.interestedNodes.add(node);
            accepted.value = true;
        }
        return TraversalResult.ContinueTraversal;
    }
}
