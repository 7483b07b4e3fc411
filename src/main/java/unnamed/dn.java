package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

/**
 * How a Column, Row or Box node measures and places its children.
 */
public final class dn implements ColumnPolicy, VerticalPolicy, ColumnMeasurePolicy, ue1, RowPolicy, ku0 {
    public final MeasurePolicy real;

    public dn(MeasurePolicy real) {
        this.real = real;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof dn && ((dn) other).real.equals(real);
    }

    @Override
    public final int hashCode() {
        return real.hashCode();
    }
}
