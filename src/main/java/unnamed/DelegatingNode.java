/*
 * Adds a mutable delegate link to ModifierElementNode; the link stays null until it is set.
 */
package unnamed;

/** A node whose work is done by a chain of delegate nodes, starting at delegate. */
public class DelegatingNode extends ModifierElementNode {
    public ModifierElementNode delegate;
}
