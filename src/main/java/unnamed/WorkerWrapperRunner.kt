/*
 * Runs a worker task in two layers selected by variant. Variant 1 creates a variant 0 instance and
 * passes it, with the task's dispatcher, to SharedUtils.runIn; variant 0 calls task.execute once.
 * Whatever variant 1 gets back, or whatever was thrown, is turned into a WorkOutcome and given to
 * the task database's runInTransaction inside a SaveOutcomeTask.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * Suspend lambda with two variants: variant 0 executes the worker task, variant 1 runs
 * variant 0 on the task's dispatcher and stores the resulting outcome in a transaction.
 */
class WorkerWrapperRunner(task: WorkerTask, continuation: Continuation?, variant: Byte) :
    SuspendLambda(2, continuation), TwoArgLambda {
    /**
     * Set before the suspending call, so a later call treats its argument as that call's result.
     */
    @JvmField
    var started: Boolean = false

    /**
     * 0 runs the task itself; 1 wraps it and saves the outcome.
     */
    @JvmField
    val variant: Byte = variant

    @JvmField
    val task: WorkerTask = task

    override fun create(value: Any?, completion: Continuation?): Continuation {
        val variant = this.variant
        val task = this.task
        when (variant.toInt()) {
            // The value is ignored; only the task and the variant carry over.
            0 -> return WorkerWrapperRunner(task, completion, 0)
            else -> return WorkerWrapperRunner(task, completion, 1)
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        val continuation = completion as Continuation
        when (variant.toInt()) {
            0 -> return (create(value, continuation) as WorkerWrapperRunner).invokeSuspend(unit)
            else -> return (create(value, continuation) as WorkerWrapperRunner).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        val suspended = SuspensionState.COROUTINE_SUSPENDED
        val task = this.task
        when (variant.toInt()) {
            0 -> {
                var outcome = result
                val started = this.started
                if (started) {
                    if (started) {
                        CoroutineHelpers.checkResult(outcome)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineHelpers.checkResult(outcome)
                    this.started = true
                    // The result of execute, or the suspension marker, is returned unchanged; on
                    // resume the result is checked and returned.
                    outcome = task.execute(this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val started = this.started
                var current: Any? = result
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    CoroutineHelpers.checkResult(current)
                }
                // A stop keeps its reason in StoppedOutcome. Cancellation, whose JVM coroutine
                // form is this java.util.concurrent type, becomes a FailureOutcome without
                // logging. Any other error is logged under WorkerLog.TAG and also becomes a
                // FailureOutcome.
                val outcome: WorkOutcome? = try {
                    if (started) {
                        CoroutineHelpers.checkResult(current)
                    } else {
                        val dispatcher = task.dispatcher
                        // The inner step has no completion and its own started flag, so it always
                        // starts fresh.
                        val step = WorkerWrapperRunner(task, null, 0)
                        this.started = true
                        current = SharedUtils.runIn(dispatcher, step, this)
                        if (current === suspended) {
                            return suspended
                        }
                    }
                    // A null result passes this cast and is saved as a null outcome.
                    current as WorkOutcome?
                } catch (stopped: WorkerStoppedException) {
                    StoppedOutcome(stopped.reason)
                } catch (cancelled: CancellationException) {
                    FailureOutcome()
                } catch (error: Throwable) {
                    val tag = WorkerLog.TAG
                    Logger.get().error(tag, "Unexpected error in WorkerWrapper", error)
                    FailureOutcome()
                }
                // Every path that reaches here saves, whether it succeeded or failed; only a
                // suspension returns earlier.
                return task.database.runInTransaction(SaveOutcomeTask(outcome, task))
            }
        }
    }
}
