/*
 * Date helpers that work in UTC on ISO date strings, plus builders for flight-search URLs. Inputs
 * are cut to their first 10 or 19 characters before parsing. Bad input falls back to a fixed
 * value, the trimmed input or null rather than throwing. The window and rolling-month helpers take
 * an optional `clock` date, so callers can pin "today" and no window starts in the past.
 */
package com.garlatec.bridgefare.engine

import java.net.URLEncoder
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

object DateUtils {

    fun todayIso(): String = LocalDate.now(ZoneOffset.UTC).toString()

    /** Default departure: today + 14 calendar days (UTC). */
    fun defaultDepartureIso(): String = LocalDate.now(ZoneOffset.UTC).plusDays(14).toString()

    /**
     * Returns hours from `aIso` to `bIso`, negative when `b` is earlier, or 999.0 if either fails
     * to parse. For example, 10:00 to 12:30 on the same day gives 150 minutes, which is 2.5 hours.
     */
    fun hoursBetweenIso(aIso: String, bIso: String): Double {
        return runCatching {
            fun fmt(iso: String): Instant {
                // A value without a trailing Z keeps only "yyyy-MM-ddTHH:mm:ss" and is read as
                // UTC, so any offset is dropped. A value without seconds ends up malformed and
                // produces the fallback.
                val or = if (iso.endsWith("Z")) iso else iso.take(19) + "Z"
                return Instant.parse(or)
            }
            val a = fmt(aIso)
            val b = fmt(bIso)
            // Whole minutes are counted, so leftover seconds are truncated.
            ChronoUnit.MINUTES.between(a, b) / 60.0
        }.getOrElse { 999.0 }
    }

    /**
     * Compares only the date parts and gives `b` minus `a` in days, or null when either side fails
     * to parse.
     */
    fun diffDaysIso(aIso: String, bIso: String): Long? {
        return try {
            val da = LocalDate.parse(aIso.take(10))
            val db = LocalDate.parse(bIso.take(10))
            ChronoUnit.DAYS.between(da, db)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * If parsing fails, the 10-character prefix is returned unchanged instead of throwing.
     */
    fun addDaysIso(iso: String, delta: Long): String {
        val trimmed = iso.take(10)
        return runCatching { LocalDate.parse(trimmed).plusDays(delta).toString() }.getOrElse { trimmed }
    }

    fun addDaysIso(iso: String, delta: Int): String = addDaysIso(iso, delta.toLong())

    /**
     * Builds an inclusive departure window that never starts before `clock`. An unparsable date
     * becomes `clock` plus 14 days, and a past date becomes `clock`.
     */
    fun departureWindowBounds(
        depIso: String,
        windowDaysBefore: Int,
        windowDaysAfter: Int,
        useWholeMonth: Boolean,
        clock: LocalDate = LocalDate.now(ZoneOffset.UTC),
    ): DepartureWindowBounds {
        val parsed = runCatching { LocalDate.parse(depIso.take(10)) }.getOrElse { clock.plusDays(14) }
        val base = if (parsed.isBefore(clock)) clock else parsed
        if (useWholeMonth) {
            // Whole-month mode covers the base date's month from `clock` onward. For example, on
            // day 20 of a 30-day month, the window runs from day 20 to day 30, a span of 11.
            val ym = YearMonth.from(base)
            var start = ym.atDay(1)
            var end = ym.atEndOfMonth()
            if (start.isBefore(clock)) start = clock
            if (end.isBefore(start)) end = start
            val span = ChronoUnit.DAYS.between(start, end).toInt() + 1
            return DepartureWindowBounds(base.toString(), start.toString(), end.toString(), wholeMonth = true, spanDays = maxOf(1, span))
        }
        // Each side is clamped to 0..10 days. For example, with base at `clock` plus 3, 5 before
        // and 2 after, the start is pulled up to `clock` and the span is 6.
        val before = windowDaysBefore.clamp(0, 10).toLong()
        val after = windowDaysAfter.clamp(0, 10).toLong()
        var start = base.minusDays(before)
        if (start.isBefore(clock)) start = clock
        var end = base.plusDays(after)
        if (end.isBefore(start)) end = start
        val span = ChronoUnit.DAYS.between(start, end).toInt() + 1
        return DepartureWindowBounds(base.toString(), start.toString(), end.toString(), wholeMonth = false, spanDays = maxOf(1, span))
    }

    /**
     * Produces six consecutive month configs, each with a search window and a suggested departure.
     */
    fun rollingSixMonthConfigs(clock: LocalDate = LocalDate.now(ZoneOffset.UTC)): List<RollingMonthConfig> {
        val currentMonth = YearMonth.from(clock)
        val daysLeftInCurrent = currentMonth.lengthOfMonth() - clock.dayOfMonth
        // Skip the current month when fewer than 5 days remain in it.
        val shift = if (daysLeftInCurrent < 5) 1 else 0
        return (0 until 6).map { i ->
            val ym = currentMonth.plusMonths(i.toLong() + shift)
            val lengthDays = ym.lengthOfMonth()
            var rawStart: LocalDate
            val rawEnd: LocalDate
            // When the current month is kept, at least 5 days remain, so its window runs from
            // `clock` plus 5 days to the month's end. Later months use days 4 to 25.
            if (i == 0 && shift == 0) {
                val minForMonth = clock.plusDays(5)
                rawStart = minForMonth
                rawEnd = ym.atEndOfMonth()
                if (rawStart.isAfter(rawEnd)) {
                    rawStart = rawEnd
                }
            } else {
                rawStart = ym.atDay(4)
                rawEnd = ym.atDay(minOf(25, lengthDays))
            }
            // The suggested departure is the later of the window start and day 14, capped at the
            // month length. A start on day 8 gives day 14, and a start on day 15 gives day 15.
            val suggested = ym.atDay(minOf(lengthDays, maxOf(rawStart.dayOfMonth, 14)))
            val defaultDep = if (suggested.isBefore(rawStart)) rawStart else suggested
            RollingMonthConfig(
                key = ym.toString(),
                label = "${ym.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)} ${ym.year}",
                anchorDep = defaultDep.toString(),
                winStart = rawStart.toString(),
                winEnd = rawEnd.toString(),
            )
        }
    }

    private fun Int.clamp(min: Int, max: Int): Int = kotlin.math.min(kotlin.math.max(this, min), max)

    /**
     * Every parameter is URL-encoded. A null return date produces a one-way search, and
     * `directOnly` adds the nonstop flag. Class and passenger count are fixed.
     */
    fun tripRtUrl(depIata: String, arrIata: String, outboundIso: String, returnIso: String?, directOnly: Boolean = false, currency: String = "EUR"): String {
        val from = enc(depIata)
        val to = enc(arrIata)
        val outbound = enc(outboundIso)
        val rdate = if (returnIso != null) "&rdate=" + enc(returnIso) + "&triptype=rt" else "&triptype=ow"
        val nonstop = if (directOnly) "&nonstoponly=on" else ""
        val cur = enc(currency)
        return "https://ie.trip.com/flights/showfarefirst?dcity=$from&acity=$to&ddate=$outbound$rdate$nonstop&class=y&quantity=1&curr=$cur"
    }

    /**
     * The airports and dates go into path segments, and the return date is omitted for one-way
     * searches. The query always carries the price sort.
     */
    fun kayakRtUrl(depIata: String, arrIata: String, outboundIso: String, returnIso: String?, directOnly: Boolean = false): String {
        val o = enc(depIata)
        val s = enc(arrIata)
        val outbound = enc(outboundIso)
        val ret = if (returnIso != null) "/" + enc(returnIso) else ""
        val stops = if (directOnly) "fs=stops=0&" else ""
        return "https://www.kayak.ie/flights/$o-$s/$outbound$ret?${stops}sort=price_a"
    }

    /**
     * Uses form encoding, so spaces become '+'.
     */
    private fun enc(v: String): String = URLEncoder.encode(v, "UTF-8")
}
