/*
 * Checks small coroutine pieces one at a time, without a full coroutine framework around them.
 * Most tests end in a Sink continuation, whose completion future lets a plain blocking test wait
 * for a result delivered on another thread. The continuation-decision test plays the caller's side
 * of the suspend-or-complete race itself, flipping the decision field through Unsafe with
 * compare-and-swap. Flow tests run inside runBlocking and compare emitted values, while the
 * scanner and delegating tests start suspend blocks directly with startCoroutine or scan.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine

class CoroutineFragmentsTest {
    /**
     * Final continuation that keeps the first result it gets; its context is empty, so whichever
     * thread resumes it completes the future, and await blocks the test thread until then or
     * throws a timeout after five seconds.
     */
    private class Sink : kotlin.coroutines.Continuation<Any?> {
        val done = CompletableFuture<Result<Any?>>()
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) { done.complete(result) }
        fun await(): Result<Any?> = done.get(5, TimeUnit.SECONDS)
    }

    /**
     * Minimal ActionTarget whose name the action records, so the test can tell which object it
     * received.
     */
    private class Target(val name: String) : ActionTarget

    @Test
    fun suspendInvokerRunsTheActionOnTheHolderValueAndEmitsTheFirstNonDefaultStatus() = runBlocking {
        val seen = mutableListOf<Any?>()
        val holder = object : ValueHolder { override fun getValue(): Any? = Target("held") }
        val action = ScopeAction { target, _ -> seen.add((target as Target).name); "done" }
        // Cast to a two-argument suspend function; both arguments are ignored, the action gets the
        // holder's value, and the call returns UnitValue.INSTANCE rather than the action's "done".
        val invoker = SuspendInvoker(holder, action, null) as suspend (Any?, Any?) -> Any?
        assertEquals(UnitValue.INSTANCE, invoker("ignored", "ignored"))
        assertEquals(listOf<Any?>("held"), seen)

        // The second construction becomes combineTransform's body and receives the array of the
        // latest values of both flows.
        val pick = SuspendInvoker(3, null) as suspend kotlinx.coroutines.flow.FlowCollector<Any?>.(Array<Any?>) -> Unit
        val met = StatusDefaults.DEFAULT
        val first = MutableStateFlow<StatusValue>(met)
        val second = MutableStateFlow<StatusValue>(StatusValue.NotMet(2))
        val combined = combineTransform<StatusValue, Any?>(first, second) { pick(this, it as Array<Any?>) }
        // With the first flow at the default and the second at NotMet(2), the first entry that is
        // not the default, NotMet(2), is emitted.
        assertEquals(StatusValue.NotMet(2), combined.first())
        second.value = met
        // Once both flows hold the default, that same default instance is emitted, checked by
        // identity.
        assertSame(met, combined.first())
    }

    @Test
    fun contentRequestEmitsTheMappedValueOnce() = runBlocking {
        // The mapper yields before returning, so contentRequest must cope with a mapper that
        // really suspends; each input emits exactly one value, 1 giving 10 and 2 giving 20.
        val mapper: SuspendMapper = { yield(); (it as Int) * 10 }
        assertEquals(listOf<Any?>(10, 20), flowOf(1, 2).transform { contentRequest(mapper, this, it) }.toList())
    }

    @Test
    fun continuationDecisionResumesOnlyWhenTheCallerSuspendedFirst() {
        // Block still running when the caller marks the suspension (0 -> 1): completion is dispatched.
        val sink = Sink()
        // The decision object is both the coroutine and its own receiver; its decision field
        // starts at 0, and whichever side moves it first wins: the caller with 1, the finished
        // block with 2.
        val decision = ContinuationDecision(Dispatchers.Default, sink)
        val gate = CompletableDeferred<String>()
        decision.start(CoroutineStart.DEFAULT, decision) { gate.await() }
        // The caller's claim from 0 to 1 succeeds because the block is still waiting on gate,
        // which nobody has completed yet.
        assertTrue(UnsafeHolder.UNSAFE.compareAndSwapInt(decision, ContinuationDecision.DECISION_OFFSET, 0, 1))
        gate.complete("late")
        // Completing gate lets the block finish after the caller has suspended, so its result is
        // delivered to sink through the Default dispatcher.
        assertEquals("late", sink.await().getOrThrow())

        // Block done before the caller looks (0 -> 2): nothing is resumed, and a second resume fails.
        val idle = Sink()
        val early = ContinuationDecision(EmptyCoroutineContext, idle)
        // UNDISPATCHED runs the block on this thread up to its first suspension; returning "now"
        // never suspends, so the coroutine is already complete when start returns.
        early.start(CoroutineStart.UNDISPATCHED, early) { "now" }
        assertTrue(early.isCompleted)
        // The finished block already moved the decision off 0, so the caller's claim fails.
        assertTrue(!UnsafeHolder.UNSAFE.compareAndSwapInt(early, ContinuationDecision.DECISION_OFFSET, 0, 1))
        // Sink was never resumed, because the finished block did not hand its value to the
        // continuation.
        assertTrue(!idle.done.isDone)
        try {
            // A further resume on the completed coroutine must throw IllegalStateException with
            // exactly this message.
            early.handleResume("again")
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("Already resumed", e.message)
        }
    }

    @Test
    fun delegatingContinuationForwardsResultsWithItsOwnContext() {
        val sink = Sink()
        val context = Dispatchers.Default
        // Wraps sink but reports the given context, so suspensions inside the block resume on the
        // Default dispatcher.
        val forward = DelegatingContinuation(sink, context)
        assertSame(context, forward.context)
        val block: suspend () -> Any? = { delay(1); 42 }
        // delay(1) forces a real suspension, so 42 reaches sink through the forwarding
        // continuation instead of being returned directly.
        block.startCoroutine(forward)
        assertEquals(42, sink.await().getOrThrow())
    }

    @Test
    fun flightScannerBoxesOnlyAResultThatCameAfterSuspending() {
        // A plain function never suspends, so scan hands back its value as is, with no box.
        val direct = FlightScanner({ _: Any? -> "fare" } as (Any?) -> Any?)
        assertEquals("fare", FlightScanner.scan(direct, Sink()))

        val sink = Sink()
        var parked: kotlin.coroutines.Continuation<String>? = null
        // The block stores its continuation in parked and suspends, which pushes scan down the
        // suspended path.
        val slow = FlightScanner((suspend { suspendCoroutine<String> { parked = it } }) as (Any?) -> Any?)
        assertSame(CoroutineSignals.COROUTINE_SUSPENDED, FlightScanner.scan(slow, sink))
        parked!!.resume("later")
        // A result that arrives after suspending reaches the sink wrapped in a ResultBox.
        assertEquals("later", (sink.await().getOrThrow() as ResultBox).value)

        val failing = Sink()
        // Scanning again replaces parked with a new continuation; an exception resumed there must
        // reach the sink as a failure, not a box.
        FlightScanner.scan(slow, failing)
        parked!!.resumeWithException(IllegalStateException("no fares"))
        assertEquals("no fares", failing.await().exceptionOrNull()!!.message)
    }

    /**
     * getCancellationException belongs to the internal coroutine API, hence the opt-in.
     */
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    @Test
    fun cancelledWithCodeCancelsAJobWithoutAMessage() {
        val job = Job()
        // Cancelling with a CancelledWithCode keeps it as the cause: the job reports it back with
        // code 7 and a null message.
        job.cancel(CancelledWithCode(7, null))
        val cause = job.getCancellationException() as CancelledWithCode
        assertEquals(7, cause.code)
        assertNull(cause.message)
    }
}
