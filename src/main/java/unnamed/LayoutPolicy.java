/*
 * Wraps one Compose MeasurePolicy so it can be passed wherever this code expects a Column, Row,
 * Box or other policy type. Its equality follows the wrapped policy.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

/**
 * How a Column, Row or Box node measures and places its children.
 */
public final class LayoutPolicy implements ColumnPolicy, VerticalPolicy, ColumnMeasurePolicy, RowPolicy, BoxPolicy {
    public final MeasurePolicy real;

    public LayoutPolicy(MeasurePolicy real) {
        this.real = real;
    }

    @Override
    public final boolean equals(Object other) {
        // Two wrappers around equal policies count as equal, so comparisons that check a policy
        // for change see none.
        return other instanceof LayoutPolicy && ((LayoutPolicy) other).real.equals(real);
    }

    @Override
    public final int hashCode() {
        return real.hashCode();
    }
}
