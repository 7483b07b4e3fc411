/*
 * Wraps the set's own iterator, taken at construction. Changing the set afterwards makes next
 * throw ConcurrentModificationException, and remove is unsupported.
 */
package unnamed;

import java.util.Iterator;

public final class NodeSetIterator implements Iterator<DropTargetNode> {
    private final Iterator<DropTargetNode> iterator;

    public NodeSetIterator(NodeSet set) {
        this.iterator = set.iterator();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final DropTargetNode next() {
        return iterator.next();
    }
}
