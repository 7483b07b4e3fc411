/*
 * The callback that TraversalUtils.traverse calls for each descendant it reaches.
 */
package unnamed;

/** Visits a drop target node and says how the traversal goes on. */
public interface TraversalVisitor {
    TraversalResult visit(DropTargetNode node);
}
