/*
 * Routes platform drag events into a tree of drop-target nodes under rootNode. onDrag wraps each
 * DragEvent once and switches on the standard action codes. Drag started (1) visits the root and,
 * if allowed, its descendants to collect acceptance, then notifies every node in interestedNodes.
 * Location, drop, entered and exited go straight to the root, and drag ended clears
 * interestedNodes and runs an end visitor. Only a start or a drop can return true.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

public final class DragAndDropListener implements View.OnDragListener, DragAndDropEventHandler {
    public final DropTargetNode rootNode = new DropTargetNode();
    /**
     * Emptied on every drag end; the start case reads it only after the enter traversal has run.
     */
    public final NodeSet interestedNodes = new NodeSet(0);
    public final DragAndDropRootModifier modifier = new DragAndDropRootModifier(this);

    @Override
    public final boolean onDrag(View v, DragEvent event) {
        WrappedValue dragEvent = new WrappedValue(event, (byte) 14);
        int action = event.getAction();
        TraversalResult continueTraversal = TraversalResult.ContinueTraversal;
        DropTargetNode rootNode = this.rootNode;
        switch (action) {
            case 1:
                {
                    BooleanHolder acceptedResponse = new BooleanHolder();
                    DragEnterHandler dragEnterHandler = new DragEnterHandler(dragEvent, rootNode, acceptedResponse);
                    // The root decides first: its descendants are visited only when its own visit
                    // returns ContinueTraversal, otherwise acceptance is whatever the root
                    // recorded.
                    if (dragEnterHandler.visit(rootNode) == continueTraversal) {
                        TraversalUtils.traverse(rootNode, dragEnterHandler);
                    }
                    // Read after the traversal, so acceptance recorded by any visited node is
                    // counted.
                    boolean accepted = acceptedResponse.value;
                    NodeSetIterator sender = new NodeSetIterator(this.interestedNodes);
                    while (sender.hasNext()) {
                        ((DropTargetNode) sender.next()).onChildDragStarted(dragEvent);
                    }
                    return accepted;
                }
            case 2:
                rootNode.onDragMoved(dragEvent);
                return false;
            case 3:
                return rootNode.onDrop(dragEvent);
            case 4:
                {
                    // On drag end, the interested nodes are forgotten and the same traversal rule
                    // applies. If the root stops traversal, the method still returns false.
                    this.interestedNodes.clear();
                    NodeVisitor dragEndedCheck = new NodeVisitor(1, (byte) 15);
                    if (dragEndedCheck.visit(rootNode) != continueTraversal) {
                        break;
                    }
                    TraversalUtils.traverse(rootNode, dragEndedCheck);
                    return false;
                }
            case 5:
                rootNode.onEntered(dragEvent);
                return false;
            case 6:
                rootNode.onExited(dragEvent);
                return false;
            default:
                break;
        }
        return false;
    }
}
