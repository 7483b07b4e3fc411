/*
 * Turns epoch milliseconds and dates into UTC-based calendar day and month records. The
 * constructor computes the locale's first day of week and its full and narrow day names once.
 * monthOf uses the stored first day to count the blank cells before day 1.
 */
package unnamed;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class CalendarModel {
    public static final ZoneId utcZone = ZoneId.of("UTC");
    public final LinkedHashMap cache = new LinkedHashMap();
    public final ArrayList dayNames;
    public final int firstDayOfWeek;

    public CalendarModel(Locale locale) {
        // ISO value: 1 for Monday through 7 for Sunday.
        this.firstDayOfWeek = WeekFields.of(locale).getFirstDayOfWeek().getValue();
        DayOfWeek[] values = DayOfWeek.values();
        ArrayList arrayList = new ArrayList(values.length);
        // DayOfWeek.values() is in ISO order, so dayNames starts with Monday whatever the locale's
        // first day is.
        for (DayOfWeek dayOfWeek : values) {
            String displayName = dayOfWeek.getDisplayName(TextStyle.FULL, locale);
            String displayName2 = dayOfWeek.getDisplayName(TextStyle.NARROW, locale);
            arrayList.add(new DayName(displayName, displayName2));
        }
        this.dayNames = arrayList;
    }

    public final CalendarDay dayOf(long j) {
        LocalDate localDate = Instant.ofEpochMilli(j).atZone(utcZone).toLocalDate();
        // The last argument is midnight UTC of that date in milliseconds, so any instant within a
        // UTC day maps to that day's start.
        return new CalendarDay(localDate.getYear(), localDate.getMonthValue(), localDate.getDayOfMonth(), localDate.atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000);
    }

    public final CalendarMonth monthOfInstant(long j) {
        return monthOf(Instant.ofEpochMilli(j).atZone(utcZone).withDayOfMonth(1).toLocalDate());
    }

    public final CalendarMonth monthOf(LocalDate firstOfMonth) {
        int i = firstDayOfWeek;
        // Example: a month starting on Wednesday (3) in a Sunday-first locale (7) gives 3 - 7 =
        // -4, which wraps to 3 leading cells for Sunday, Monday and Tuesday.
        int value = firstOfMonth.getDayOfWeek().getValue() - i;
        return new CalendarMonth(firstOfMonth.getYear(), firstOfMonth.getMonthValue(), firstOfMonth.lengthOfMonth(), value >= 0 ? value : value + 7, firstOfMonth.atTime(LocalTime.MIDNIGHT).atZone(utcZone).toInstant().toEpochMilli());
    }

    public final CalendarDay today() {
        // The date comes from the system default zone, but its midnight is then expressed in UTC,
        // as dayOf does.
        LocalDate localDate = LocalDate.now();
        return new CalendarDay(localDate.getYear(), localDate.getMonthValue(), localDate.getDayOfMonth(), localDate.atTime(LocalTime.MIDNIGHT).atZone(utcZone).toInstant().toEpochMilli());
    }

    @Override
    public final String toString() {
        return "CalendarModel";
    }
}
