/*
 * A placement step for a ScrollMeasureNode. run reads the node's state holder, chooses an offset
 * depending on lookahead, rounds it to whole pixels and places the child on the axis that the
 * node's behavior names.
 */
package unnamed;

/**
 * Places a ScrollMeasureNode's child along its axis: at the target's anchor offset during
 * lookahead, else at the state's current offset.
 */
public final class PlacementBlock implements Runnable {
    public final MeasuringScope scope;
    public final ScrollMeasureNode node;
    public final MeasuredChild placeable;
    public final byte kind;

    public PlacementBlock(MeasuringScope scope, ScrollMeasureNode node, MeasuredChild placeable, byte kind) {
        this.scope = scope;
        this.node = node;
        this.placeable = placeable;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ScrollStateHolder state = node.stateHolder;
        float offset = scope.isLookingAhead() ? state.getCurrentValue().offsetOf(state.getTargetValue()) : state.requireOffset();
        // Math.round rounds halves up: 12.5 gives 13, and -12.5 gives -12.
        int px = Math.round(offset);
        if (node.scrollBehavior == ScrollBehavior.Horizontal) {
            placeable.place(px, 0);
        } else {
            placeable.place(0, px);
        }
    }
}
