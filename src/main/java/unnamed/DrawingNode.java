/*
 * Implemented by nodes that render; draw receives the scope they paint into.
 */
package unnamed;

/** A modifier node that draws. */
public interface DrawingNode {
    void draw(DrawingScope scope);
}
