/*
 * A NodeEntry subclass adding one mutable link, which stays null until a delegate is assigned.
 */
package unnamed;

/** A chain node whose work is done by delegates, starting at firstDelegate. */
public class DelegatingEntry extends NodeEntry {
    public NodeEntry firstDelegate;
}
