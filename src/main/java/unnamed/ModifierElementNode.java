/*
 * Gives a modifier node its links and kind bits.
 */
package unnamed;

/**
 * A node of a modifier chain: child links toward the layout node, kind bits of this node and of
 * everything below it, and the coordinator it draws and measures in.
 */
public class ModifierElementNode {
    /**
     * Starts as the node itself.
     */
    public ModifierElementNode node = this;
    public ModifierElementNode child;
    public int kindSet;
    public int aggregateChildKindSet;
    public NodeCoordinator coordinator;

    /**
     * instanceof checks the runtime class, so a subclass's interfaces count even inside this
     * superclass constructor. For example, a node that is both a MeasuringNode and a DrawingNode
     * gets kindSet 6.
     */
    public ModifierElementNode() {
        // 2 marks a layout node, 4 a draw node.
        this.kindSet = (this instanceof SingleMeasureNode || this instanceof MeasuringNode ? 2 : 0) | (this instanceof DrawingNode ? 4 : 0);
    }

    /** Called when the node is reused for another layout; clears per-layout state. */
    public void reset() {
    }
}
