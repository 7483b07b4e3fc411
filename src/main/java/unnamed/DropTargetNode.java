/*
 * Routes drag events down a tree of drop targets, remembering in lastChild which descendant holds
 * the pointer. onDragMoved compares that child with a fresh hit test and sends exit, enter and
 * move calls, so each target sees matched enters and exits. onExited and onDrop follow the
 * lastChild chain down. Hit tests use bounds, which never match while null.
 */
package unnamed;

import android.graphics.RectF;

import androidx.compose.ui.draganddrop.DragAndDropTarget;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A node of the drop target tree. When a drag starts, onStart (given the WrappedValue) may return
 * the node's target for that drag. Moves go to the attached child with a target whose bounds (in
 * root coordinates) hold the pointer, else to this node's target.
 */
public class DropTargetNode {
    public final Function1 onStart;
    public final List<DropTargetNode> children = new ArrayList<>();
    public boolean attached = true;
    public RectF bounds;
    public DragAndDropListener owner;
    public DragAndDropTarget target;
    public DropTargetNode lastChild;

    public DropTargetNode() {
        this(null);
    }

    public DropTargetNode(Function1 onStart) {
        this.onStart = onStart;
    }

    private boolean contains(WrappedValue event) {
        return bounds != null && bounds.contains(event.dragEvent.getX(), event.dragEvent.getY());
    }

    /**
     * Depth-first in list order. A hit child with a target wins before its own descendants are
     * searched, and the first match ends the search. The result may sit several levels down, so
     * lastChild can skip intermediate nodes.
     */
    private DropTargetNode childAt(WrappedValue event) {
        for (DropTargetNode child : children) {
            // A detached child is skipped together with its whole subtree.
            if (!child.attached) {
                continue;
            }
            // A child without a target is never returned itself, but its descendants are still
            // searched.
            if (child.target != null && child.contains(event)) {
                return child;
            }
            DropTargetNode found = child.childAt(event);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Notifies only this node's own target and does not recurse into children.
     */
    public void onChildDragStarted(WrappedValue event) {
        if (target != null) {
            target.onStarted(event.event);
        }
    }

    public void onEntered(WrappedValue event) {
        if (target != null) {
            target.onEntered(event.event);
        }
    }

    /**
     * Exits innermost first: the chain below closes before this node's own target, and clearing
     * lastChild makes the next move search afresh.
     */
    public void onExited(WrappedValue event) {
        if (lastChild != null) {
            lastChild.onExited(event);
        }
        lastChild = null;
        if (target != null) {
            target.onExited(event.event);
        }
    }

    public void onDragMoved(WrappedValue event) {
        DropTargetNode current = lastChild;
        // The current child is kept while the pointer stays inside it, even if an earlier sibling
        // also contains the pointer; a new search runs only after it leaves.
        DropTargetNode next = current != null && current.contains(event) ? current : childAt(event);
        // Example: the pointer moves from child A into child B. A's chain and target exit, B is
        // entered and moved, and lastChild becomes B.
        if (next != current) {
            if (current != null) {
                // With no active child, this node's own target held the pointer, so that target is
                // the one exited.
                current.onExited(event);
            } else if (target != null) {
                target.onExited(event.event);
            }
            if (next != null) {
                // The new child gets the move straight after entering, so its own descendants are
                // resolved within the same event.
                next.onEntered(event);
                next.onDragMoved(event);
            } else if (target != null) {
                target.onEntered(event.event);
            }
        } else if (next != null) {
            next.onDragMoved(event);
        } else if (target != null) {
            target.onMoved(event.event);
        }
        lastChild = next;
    }

    /**
     * Only the innermost node along lastChild gets the drop; this node's target is asked only when
     * no child holds the pointer. False means nobody accepted.
     */
    public boolean onDrop(WrappedValue event) {
        if (lastChild != null) {
            return lastChild.onDrop(event);
        }
        return target != null && target.onDrop(event.event);
    }
}
