/*
 * Being a LinkedHashSet, adding a node that is already present changes neither its order nor the
 * size.
 */
package unnamed;

import java.util.LinkedHashSet;

/** Drop target nodes in the order they were added. */
public final class NodeSet extends LinkedHashSet<DropTargetNode> {
    public NodeSet(int capacity) {
        super(capacity);
    }
}
