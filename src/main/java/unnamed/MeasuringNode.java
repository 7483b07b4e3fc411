/*
 * Compose's layout-modifier contract: measure gets packed constraints, and each intrinsic query
 * gives one dimension and asks for the other, for example minIntrinsicWidth for a given height.
 */
package unnamed;

/** A layout node: measures its child and answers the four intrinsic size questions. */
public interface MeasuringNode {
    MeasureOutcome measure(MeasureContext scope, ChildMeasurable child, long constraints);

    int minIntrinsicWidth(IntrinsicContext scope, ChildMeasurable child, int height);

    int minIntrinsicHeight(IntrinsicContext scope, ChildMeasurable child, int width);

    int maxIntrinsicWidth(IntrinsicContext scope, ChildMeasurable child, int height);

    int maxIntrinsicHeight(IntrinsicContext scope, ChildMeasurable child, int width);
}
