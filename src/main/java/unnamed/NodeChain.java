/*
 * Holds the first entry of a node chain.
 */
package unnamed;

/** A layout node's modifier nodes, from head along child links. */
public final class NodeChain {
    public NodeEntry head;
}
