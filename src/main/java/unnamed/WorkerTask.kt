/*
 * The pieces of one worker run. A task's execute starts runWorker on a continuation the caller
 * supplies, producing one of a closed set of outcomes. A Callable then hands that outcome to
 * saveOutcome, so the save can run wherever a Callable is accepted.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.work.ListenableWorker
import java.util.concurrent.CancellationException
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A worker run: [runWorker] on [dispatcher], then [saveOutcome] in a [database] transaction. */
abstract class WorkerTask(@JvmField val dispatcher: CoroutineContext, @JvmField val database: RoomDatabase) {
    abstract suspend fun runWorker(): WorkOutcome?

    abstract fun saveOutcome(outcome: WorkOutcome?): Any?

    /** Runs [runWorker] on [continuation]: its outcome, or COROUTINE_SUSPENDED. */
    fun execute(continuation: Continuation): Any? =
        (suspend { runWorker() }).startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * Sealed, so a when over an outcome covers Finished, Stopped and Failure with no else branch.
 */
sealed class WorkOutcome

class FinishedOutcome(@JvmField val result: ListenableWorker.Result) : WorkOutcome()

class StoppedOutcome(@JvmField val reason: Int) : WorkOutcome()

class FailureOutcome : WorkOutcome()

/**
 * Extends CancellationException, so coroutine code treats throwing it as cancellation carrying the
 * stop reason, not as a failure.
 */
class WorkerStoppedException(@JvmField val reason: Int) : CancellationException()

object WorkerLog {
    @JvmField
    val TAG: String = LogTagFactory.create("WorkerWrapper")
}

class SaveOutcomeTask(private val outcome: WorkOutcome?, private val task: WorkerTask) : Callable<Any?> {
    override fun call(): Any? = task.saveOutcome(outcome)
}
