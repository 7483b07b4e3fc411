/*
 * Wraps a DatePickerState and exposes selectableDates as an object whose setValue pushes new dates
 * into that state. The cast in setValue requires real to be a BaseDatePickerStateImpl; any other
 * DatePickerState throws ClassCastException there.
 */
package unnamed;

import androidx.compose.material3.BaseDatePickerStateImpl;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.SelectableDates;

/**
 * A date picker's state; selectableDates sets the dates it offers.
 */
public final class DatePickerStateHolder {
    public final DatePickerState real;
    public final Dates selectableDates = new Dates();

    public DatePickerStateHolder(DatePickerState real) {
        this.real = real;
    }

    public final class Dates {
        public final void setValue(Object dates) {
            ((BaseDatePickerStateImpl) real).setSelectableDates((SelectableDates) dates);
        }
    }
}
