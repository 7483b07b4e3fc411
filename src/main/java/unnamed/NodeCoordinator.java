package unnamed;

/**
 * Measures and draws the nodes head..tail of a layout node's chain; wrapped is the coordinator of
 * the nodes below them.
 */
public class NodeCoordinator implements ScreenDensity {
    public final TreeNode layoutNode;
    public NodeCoordinator wrapped;
    public ModifierElementNode head;
    public ModifierElementNode tail;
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

    /** Draws this coordinator's first draw node, or without one the wrapped coordinator's content. */
    public void drawContent(DrawCanvas canvas, DrawLayer layer) {
        for (ModifierElementNode node = head; node != null; node = node.child) {
            if (node instanceof DrawingNode) {
                OwnerUtils.requireOwner(layoutNode).getSharedDrawScope().drawWithNode(canvas, KtHelpers.toSize(measuredSize), this, (DrawingNode) node, layer);
                return;
            }
            if (node == tail) {
                break;
            }
        }
        if (wrapped != null) {
            wrapped.drawContent(canvas, layer);
        }
    }
}
