/*
 * Implementers get the constraints packed in one long and return a LayoutResult for the single
 * child.
 */
package unnamed;

/** A node that measures its one child and reports its own size. */
public interface SingleMeasureNode {
    LayoutResult measure(MeasuringScope scope, MeasurableChild child, long constraints);
}
