/*
 * run places the measured child with no offset, at x 0 and y 0, whenever the placement step
 * invokes it.
 */
package unnamed;

/** Places the child at the layout's origin. */
public final class PlacementAction implements Runnable {
    public final MeasuredChild placeable;
    public final byte kind;

    public PlacementAction(MeasuredChild placeable, byte kind) {
        this.placeable = placeable;
        this.kind = kind;
    }

    @Override
    public final void run() {
        placeable.place(0, 0);
    }
}
