/*
 * Adds intrinsic queries to MeasurableChild: each width query takes a height, and each height
 * query takes a width.
 */
package unnamed;

/** A child that can be measured and asked for its intrinsic sizes. */
public interface ChildMeasurable extends MeasurableChild {
    int minIntrinsicWidth(int height);

    int minIntrinsicHeight(int width);

    int maxIntrinsicWidth(int height);

    int maxIntrinsicHeight(int width);
}
