/*
 * Gives a layout node's drawing and density. Coordinators form a chain through wrapped. Each one
 * owns the modifier nodes from head to tail and draws its first draw node through the owner's
 * shared draw scope. If it has no draw node, it hands drawing to the coordinator it wraps. Density
 * and font scale default to 1.
 */
package unnamed;

/**
 * Measures and draws the nodes head..tail of a layout node's chain (tail being a layout node);
 * wrapped is the coordinator of the nodes below them.
 */
public class NodeCoordinator implements ScreenDensity {
    public final TreeNode layoutNode;
    public NodeCoordinator wrapped;
    public ModifierElementNode head;
    public ModifierElementNode tail;
    /**
     * A packed int size, width in the high 32 bits and height in the low; draw converts it through
     * KtHelpers.toSize.
     */
    public long measuredSize;
    public float density = 1f;
    public float fontScale = 1f;

    public NodeCoordinator(TreeNode layoutNode) {
        this.layoutNode = layoutNode;
    }

    @Override
    public final float getDensity() {
        return density;
    }

    @Override
    public final float getFontScale() {
        return fontScale;
    }

    public final ModifierElementNode getTail() {
        return tail;
    }

    /** Draws this coordinator's first draw node, or without one its content. */
    public final void draw(DrawCanvas canvas, DrawLayer layer) {
        // The walk starts at head and follows child links, returning on the first draw node found.
        // Draw nodes after that one are not visited here.
        for (ModifierElementNode node = head; node != null; node = node.child) {
            if (node instanceof DrawingNode) {
                OwnerUtils.requireOwner(layoutNode).getSharedDrawScope().drawWithNode(canvas, KtHelpers.toSize(measuredSize), this, (DrawingNode) node, layer);
                return;
            }
            // Stops after tail, so nodes owned by the wrapped coordinator are never drawn from
            // this one.
            if (node == tail) {
                break;
            }
        }
        drawContent(canvas, layer);
    }

    /** Draws what lies below this coordinator's nodes: the wrapped coordinator. */
    public void drawContent(DrawCanvas canvas, DrawLayer layer) {
        // Without a wrapped coordinator, nothing more is drawn.
        if (wrapped != null) {
            wrapped.draw(canvas, layer);
        }
    }
}
