/*
 * Entries form a chain through child; each starts with node pointing at itself.
 */
package unnamed;

/** A modifier node as a layout node's chain holds it: its kind bits and those of all below it. */
public class NodeEntry {
    public NodeEntry node = this;
    public NodeEntry child;
    public int kindMask;
    public int aggregateMask;
}
