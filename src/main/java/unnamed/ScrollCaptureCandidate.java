/*
 * Plain record of one scroll-capture candidate: its node, depth, viewport bounds in window
 * coordinates and coordinate space. The constructor takes depth and bounds before the coordinate
 * space, which differs from the field order.
 */
package unnamed;

public final class ScrollCaptureCandidate {
    public final AccessibilityNode node;
    public final CoordinateSpace coordinates;
    public final int depth;
    public final BoundsRect viewportBoundsInWindow;

    public ScrollCaptureCandidate(AccessibilityNode accessibilityNode, int i, BoundsRect boundsRect, CoordinateSpace coordinateSpace) {
        this.node = accessibilityNode;
        this.depth = i;
        this.viewportBoundsInWindow = boundsRect;
        this.coordinates = coordinateSpace;
    }

    @Override
    public final String toString() {
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBoundsInWindow + ", coordinates=" + this.coordinates + ')';
    }
}
