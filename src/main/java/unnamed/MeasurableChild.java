/*
 * A child that gives a MeasuredChild for packed constraints.
 */
package unnamed;

public interface MeasurableChild {
    MeasuredChild measure(long constraints);
}
