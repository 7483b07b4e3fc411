/*
 * Checks three top-level helpers through TicketCardsKt with fixed inputs and exact expected
 * results. invokeUndispatched calls a two-argument block on a coroutine at once and turns its
 * return into completion, a rethrow or suspension. formatDuration turns nanoseconds into a
 * six-column figure with a unit. logDebug writes one FINE record for a task in a queue.
 */
package unnamed

import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** TicketCardsKt's coroutine and OkHttp-style helpers: invokeUndispatched, formatDuration, logDebug. */
class TicketCardsLibraryTest {
    private fun coroutine() = ScopeCoroutine(EmptyCoroutineContext, object : Continuation<Any?> {
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) {}
    })

    private fun block(body: (Any?, Any?) -> Any?) = object : Callback2 {
        override fun invoke(p1: Any?, p2: Any?): Any? = body(p1, p2)
    }

    @Test
    fun invokeUndispatchedCompletesWithTheValueRethrowsAFailureAndPassesSuspension() {
        val done = coroutine()
        // The same coroutine is passed as receiver and as completion, and the block must see both
        // unchanged. A plain return value both completes the coroutine and comes back from the
        // call.
        assertEquals("fare", TicketCardsKt.invokeUndispatched(done, done, block { receiver, cont ->
            assertSame(done, receiver); assertSame(done, cont); "fare"
        }))
        assertTrue(done.isCompleted)

        val boom = IllegalStateException("boom")
        val thrown = runCatching { TicketCardsKt.invokeUndispatched(coroutine(), coroutine(), block { _, _ -> throw boom }) }
        assertSame(boom, thrown.exceptionOrNull())

        val waiting = coroutine()
        // Returning COROUTINE_SUSPENDED must come back as is and leave the coroutine active.
        assertSame(COROUTINE_SUSPENDED, TicketCardsKt.invokeUndispatched(waiting, waiting, block { _, _ -> COROUTINE_SUSPENDED }))
        assertTrue(waiting.isActive)
    }

    @Test
    fun formatDurationRoundsHalfAwayFromZeroIntoSixColumns() {
        // Worked cases: 1,500,000 ns is 1.5 ms and rounds up to 2, and 500 ns rounds up to 1 µs.
        // 999,500 ns already switches to milliseconds as 1 ms. Every unit is two characters wide,
        // so seconds carry a trailing space.
        assertEquals("  2 ms", TicketCardsKt.formatDuration(1_500_000))
        assertEquals(" -2 ms", TicketCardsKt.formatDuration(-1_500_000))
        assertEquals("  1 µs", TicketCardsKt.formatDuration(500))
        assertEquals("  0 µs", TicketCardsKt.formatDuration(0))
        assertEquals("  1 ms", TicketCardsKt.formatDuration(999_500))
        assertEquals("  3 s ", TicketCardsKt.formatDuration(2_500_000_000))
        // A result wider than six columns is not cut: the padding only adds spaces in front.
        assertEquals("-12345 s ", TicketCardsKt.formatDuration(-12_345_000_000_000))
    }

    @Test
    fun logDebugWritesQueueMessageAndTaskAtFine() {
        val lines = mutableListOf<LogRecord>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { lines += record }
            override fun flush() {}
            override fun close() {}
        }
        TaskRunner.logger.addHandler(handler)
        // FINE lies below the INFO level that java.util.logging applies by default, so the level
        // is lowered for the record to be published at all.
        TaskRunner.logger.level = Level.FINE
        try {
            TicketCardsKt.logDebug(QueuedTask("fx-refresh"), TaskQueue("Q10001"), "scheduled after 0 ms")
        } finally {
            TaskRunner.logger.removeHandler(handler)
        }
        assertEquals(Level.FINE, lines.single().level)
        assertEquals("Q10001 scheduled after 0 ms  : fx-refresh", lines.single().message)
    }
}
