/*
 * Builds and restores Material 3 date picker state wrapped in DatePickerStateHolder.
 * DatePickerStateInit creates fresh state, and DatePickerStateRestore rebuilds it from the list
 * that save writes. The two must agree on the order of that list: selected millis, displayed month
 * millis, first year, last year, then a mode flag.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.saveable.SaverScope
import java.util.Locale

/** Creates the date picker state: the initial selection and month, the years, the dates offered. */
class DatePickerStateInit(
    private val selected: Long?, private val displayed: Long?, private val years: IntRange, private val dates: SelectableDates,
    private val locale: Locale, kind: Byte,
) : Action {
    /**
     * Always starts in Picker mode; only a restored state can come back in Input mode.
     */
    override fun invoke(): Any = DatePickerStateHolder(DatePickerState(locale, selected, displayed, years, DisplayMode.Picker, dates))
}

/** Restores a saved date picker state; [save] writes one. */
class DatePickerStateRestore(private val dates: SelectableDates, private val locale: Locale, kind: Byte) : (Any?) -> Any? {
    override fun invoke(saved: Any?): Any? {
        // saved must be the five-element list from save; any other shape throws ClassCastException
        // or IndexOutOfBoundsException.
        val values = saved as List<*>
        // Example: the list [s, m, a, b, 1] restores selection s, month m, years a..b and Input
        // mode; any flag other than 1 gives Picker.
        return DatePickerStateHolder(DatePickerState(locale, values[0] as Long?, values[1] as Long?,
            IntRange(values[2] as Int, values[3] as Int),
            if (values[4] == 1) DisplayMode.Input else DisplayMode.Picker, dates))
    }

    companion object {
        /**
         * JvmField makes save a plain static field, so Java code reads it without a getter.
         */
        @JvmField
        val save: (SaverScope, Any?) -> Any? = { _, state ->
            val real = (state as DatePickerStateHolder).real
            listOf(real.selectedDateMillis, real.displayedMonthMillis, real.yearRange.first, real.yearRange.last,
                if (real.displayMode == DisplayMode.Input) 1 else 0)
        }
    }
}
