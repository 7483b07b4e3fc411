/*
 * Checks small values and helpers one by one, each built directly with inline test doubles for the
 * interfaces it needs. Value types are checked for equality, hashing and printed form; the record,
 * table writer and repeat operation are checked through the calls they make on their arguments.
 * The velocity, calendar, lazy-list and text-boundary tests trace concrete numbers through each
 * helper, and the last test queues work-event runnables to check when they run. No test shares
 * state with another.
 */
package unnamed

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.snapshots.StateRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.util.Locale

/** The small Compose value, record, operation and calendar fragments, as their callers use them. */
@RunWith(RobolectricTestRunner::class)
class FragmentValuesTest {
    @Test
    fun anchorsCompareByDirectionAndOffset() {
        // Equality and hashing use direction and offset, while the printed form also shows a
        // selectableId of 1 that the constructor is not given.
        val a = AnchorInfo(3, AnchorDirection.Ltr)
        assertEquals(a, AnchorInfo(3, AnchorDirection.Ltr))
        assertEquals(a.hashCode(), AnchorInfo(3, AnchorDirection.Ltr).hashCode())
        assertNotEquals(a, AnchorInfo(3, AnchorDirection.Rtl))
        assertEquals("AnchorInfo(direction=Ltr, offset=3, selectableId=1)", a.toString())
    }

    @Test
    fun dpOffsetsPrintAsDpOrUnspecified() {
        // asString prints this packed value by name instead of as two numbers.
        assertEquals("DpOffset.Unspecified", DpOffsetValue.asString(0x7FC000007FC00000L))
        // Puts the raw float bits of x in the high 32 bits and of y in the low 32 bits; toString
        // reads them back as 1.5 and 2.0 dp.
        val packed = (1.5f.toRawBits().toLong() shl 32) or 2f.toRawBits().toLong()
        assertEquals("(1.5.dp, 2.0.dp)", DpOffsetValue(packed).toString())
    }

    @Test
    fun stableKeysGetDistinctTagsButCompareWithoutThem() {
        // Keys with equal fields but separately built shapes are equal and hash alike, yet each
        // key gets its own tag, which equality leaves out.
        val shape = ContentShape("icon", listOf("path"))
        val a = StableKey("search", shape, 7L, true)
        val b = StableKey("search", ContentShape("icon", listOf("path")), 7L, true)
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        assertNotEquals(a.tag, b.tag)
        assertNotEquals(a, StableKey("search", shape, 7L, false))
    }

    @Test
    fun interactionConfigDefaults() {
        // Only the three abstract members are supplied; every value checked below comes from the
        // interface's defaults.
        val config = object : InteractionConfig {
            override fun getPackedMin() = 0L
            override fun getPackedMax() = 0L
            override fun getScale() = 1f
        }
        // defaultPacked holds two floats, one in its high and one in its low 32 bits, and both are
        // 48.
        assertEquals(listOf(2f, 16f, Float.MAX_VALUE, 48f, 48f), listOf(config.smallDefault, config.largeDefault, config.maxValue,
            Float.fromBits((config.defaultPacked ushr 32).toInt()), Float.fromBits(config.defaultPacked.toInt())))
    }

    @Test
    fun longRecordCopiesAndAssignsAsASnapshotRecord() {
        // create returns a new record with the same value; assign copies another record's value
        // into the copy and leaves the original record unchanged.
        val record = LongValueState(5L)
        val copy = record.create() as LongValueState
        assertNotSame(record, copy)
        assertEquals(5L, copy.value)
        (copy as StateRecord).assign(LongValueState(9L))
        assertEquals(9L, copy.value)
        assertEquals(5L, record.value)
    }

    @Test
    fun removeCurrentGroupForgetsItsObserversAndDropsIt() {
        val observer = object : RememberObserver {
            override fun onRemembered() {}
            override fun onForgotten() {}
            override fun onAbandoned() {}
        }
        // Group 0 must survive, group 1 holds an observer and a plain slot, and current points at
        // group 1.
        val writer = TableWriter()
        writer.groups += listOf<Any>("kept")
        writer.groups += listOf(observer, "slot")
        writer.current = 1
        val forgotten = mutableListOf<Any>()
        // Removing the current group passes only the RememberObserver slot to the tracker; the
        // plain "slot" string is dropped without being passed on.
        TableWriterOperation.INSTANCE.execute(object : OperationArguments {}, null, writer, ChangeTracker { forgotten += it })
        assertEquals(listOf<Any>(observer), forgotten)
        assertEquals(listOf(listOf<Any>("kept")), writer.groups)
    }

    @Test
    fun repeatCountAdvancesItsCount() {
        var ups = 0
        // Counts how many times the cursor is advanced.
        val cursor = Cursor { ups++ }
        RepeatCount.DEFAULT.readRepeated({ 3 }, cursor, object : RepeatRuntime {}, object : OperationContext {})
        assertEquals(3, ups)
        // A negative count advances nothing, so the total stays 3.
        RepeatCount.DEFAULT.readRepeated({ -2 }, cursor, object : RepeatRuntime {}, object : OperationContext {})
        assertEquals(3, ups)
        // Parameter 0 is named "count", and index 1 prints with the generic IntParameter form.
        assertEquals(listOf("count", "IntParameter(1)"), listOf(RepeatCount.DEFAULT.nameOf(0), RepeatCount.DEFAULT.nameOf(1)))
    }

    @Test
    fun velocityDecaysPerComponentIntoOneReusedVector() {
        val calculator = VelocityVectorCalculator(FlingSpec(1f))
        val start = AnimationVector(0f, 0f)
        // At time zero the velocity is the initial velocity, 100 and -40.
        val first = calculator.getVelocityFromNanos(0L, start, AnimationVector(100f, -40f))
        assertEquals(listOf(100f, -40f), first.values.toList())
        // After 200 ms each component decays toward zero on its own, and the values are written
        // into the same vector instance returned before.
        val later = calculator.getVelocityFromNanos(200_000_000L, start, AnimationVector(100f, -40f))
        assertTrue(first === later && later.get(0) in 0f..99f && later.get(1) in -39f..0f)
    }

    @Test
    fun scrollCaptureCandidatesPrintAllFieldsAndCompareByIdentity() {
        // The printed form lists all four fields, but equality is by identity, so a candidate
        // built from the same fields is not equal.
        val bounds = BoundsRect(0, 10, 100, 210)
        val space = object : CoordinateSpace { override fun toString() = "root" }
        val candidate = ScrollCaptureCandidate(null, 2, bounds, space)
        assertEquals("ScrollCaptureCandidate(node=null, depth=2, viewportBoundsInWindow=BoundsRect.fromLTRB(0, 10, 100, 210), coordinates=root)", candidate.toString())
        assertNotEquals(candidate, ScrollCaptureCandidate(null, 2, bounds, space))
    }

    @Test
    fun calendarWorksInUtc() {
        val model = CalendarModel(Locale.US)
        // One hour after 1715000000000 is reduced to the UTC midnight of its day, 1714953600000,
        // with the year, month and day taken from that.
        val day = model.dayOf(1715000000000L + 3_600_000L)
        assertEquals(listOf<Any>(2024, 5, 6, 1714953600000L), listOf(day.year, day.month, day.dayOfMonth, day.utcTimeMillis))
        val may = model.monthOf(LocalDate.of(2024, 5, 1))
        // The first of the month sits 3 days after the week start for the US locale and 2 for
        // France, so the offset follows the locale's first day of week.
        assertEquals(listOf(31, 3), listOf(may.numberOfDays, may.daysFromStartOfWeekToFirstOfMonth))
        assertEquals(2, CalendarModel(Locale.FRANCE).monthOfInstant(day.utcTimeMillis).daysFromStartOfWeekToFirstOfMonth)
        // There are seven day names with full and narrow forms, and the list starts with Monday
        // even for the US locale.
        assertEquals(listOf("Monday", "M", 7), (model.dayNames.first() as DayName).let { listOf(it.first, it.second, model.dayNames.size) })
    }

    @Test
    fun lazyItemsBuilderCollectsIntervals() {
        val content = ComposableBlock(1, true, Any())
        // The builder runs the block once to collect intervals: one single item, three indexed
        // items and two keyed items, six in all.
        val builder = LazyItemsBuilder(Fn1 {
            LazyItemsBuilder.addSingleItem(it as LazyItemsBuilder, content)
            LazyItemsBuilder.addIndexedItem(it, 3, content)
            it.addItemWithKeys(2, Fn1 { index -> "k$index" }, Fn1 { "row" }, content)
            null
        })
        // Index 2 is an indexed item with no content type; index 5 is the second keyed item, of
        // type "row" with key "k1".
        assertEquals(listOf(6, null, "row", "k1"), listOf(builder.itemCount, builder.getContentType(2), builder.getContentType(5), builder.getKey(5)))
        // Items without keys of their own still get distinct default keys.
        assertNotEquals(builder.getKey(1), builder.getKey(2))
    }

    @Test
    fun wordBoundariesSkipWhitespace() {
        val text = "hello world"
        val finder = TextBoundaryFinder(text, BoundaryIteratorHolder(text, 0, text.length, Locale.US), 2)
        // Forward and backward searches stop at the edges of the single space at index 5, with the
        // plain and bounded forms landing on opposite sides of it.
        assertEquals(listOf(5, 6, 6, 5), listOf(finder.nextNonWhitespace(0), finder.nextNonWhitespaceBounded(0), finder.previousNonWhitespace(11), finder.previousNonWhitespaceBounded(11)))
        // -1 means there is no boundary left in that direction.
        assertEquals(listOf(-1, -1, -1, -1), listOf(finder.nextNonWhitespace(11), finder.nextNonWhitespaceBounded(6), finder.previousNonWhitespaceBounded(5), finder.previousNonWhitespace(0)))
        // An offset past the end of the text is rejected with IllegalArgumentException.
        assertTrue(runCatching { finder.nextNonWhitespace(12) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun workEventsAreSentFromTheRunnerAndBoundsPrintTheirInsets() {
        val calls = mutableListOf<String>()
        val processor = object : WorkProcessor {
            override fun startWork(token: EventSink, extras: Event?) { calls += "start" }
            override fun stopWork(token: EventSink, reason: Int) { calls += "stop $reason" }
        }
        val queued = mutableListOf<Runnable>()
        // The TaskRunner only queues runnables, so nothing reaches the processor until the test
        // runs the queue.
        val launcher = TextBoundaryFinder(processor, TaskRunner { queued += it })
        launcher.sendEvent(EventSink(), Event())
        launcher.sendEventWithIndex(EventSink(), 7)
        assertTrue(calls.isEmpty())
        queued.forEach { it.run() }
        assertEquals(listOf("start", "stop 7"), calls)
        assertFalse(launcher.toString().startsWith("Bounds"))
        // Built from two insets instead, the same class prints them as lower and upper bounds.
        val bounds = TextBoundaryFinder(EdgeInsets.of(android.graphics.Insets.of(1, 2, 3, 4)), EdgeInsets.of(android.graphics.Insets.NONE), 1)
        assertEquals("Bounds{lower=Insets{left=1, top=2, right=3, bottom=4} upper=Insets{left=0, top=0, right=0, bottom=0}}", bounds.toString())
    }
}
