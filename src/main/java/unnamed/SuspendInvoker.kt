/*
 * Runs one of two suspend bodies, chosen by variant, which the constructor fixes. Variant 0 reads
 * the holder's value when it runs and passes it to the action; variant 1 scans an array of
 * statuses and emits one of them to a flow collector. Each invoke builds a fresh instance, and
 * started tells invokeSuspend whether it is starting or resuming after a suspension.
 */
package unnamed

import java.io.Serializable
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda with two variants: variant 0 runs a [ScopeAction] on the value of a
 * [ValueHolder], variant 1 emits the first non-default status of an array to a collector.
 */
class SuspendInvoker : SuspendLambda, ContentLambda {
    /**
     * Set just before the body's single suspending call, so a later call only checks the result
     * and returns.
     */
    @JvmField
    var started: Boolean = false

    /**
     * 0 for the holder and action form, 1 for the arity form; invoke and invokeSuspend branch on
     * it.
     */
    @JvmField
    val variant: Byte

    /**
     * The holder in variant 0, the flow collector in variant 1.
     */
    @JvmField
    var target: Any? = null

    /**
     * The action in variant 0, the status array in variant 1.
     */
    @JvmField
    var argument: Serializable? = null

    constructor(holder: ValueHolder, action: ScopeAction, continuation: Continuation?) : super(3, continuation) {
        variant = 0
        target = holder
        argument = action
    }

    override fun invoke(receiver: Any?, value: Any?, completion: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        when (variant.toInt()) {
            0 -> {
                val continuation = completion as Continuation
                // Holder and action are copied into a new instance, so this one can be invoked
                // again.
                return SuspendInvoker(target as ValueHolder, argument as ScopeAction, continuation).invokeSuspend(unit)
            }
            else -> {
                val values = value as Array<Any?>
                val continuation = completion as Continuation
                // For variant 1 the receiver becomes the collector and the value becomes the
                // status array.
                val lambda = SuspendInvoker(3, continuation)
                lambda.target = receiver
                lambda.argument = values
                return lambda.invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        var outcome: Any? = UnitValue.INSTANCE
        val suspended = SuspensionState.COROUTINE_SUSPENDED
        var match: StatusValue? = null
        when (variant.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        CoroutineHelpers.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineHelpers.checkResult(result)
                    // The holder's value is read at run time rather than at construction, so the
                    // value current at that moment is used.
                    val receiver = (target as ValueHolder).value as ActionTarget
                    val action = argument as ScopeAction
                    this.started = true
                    // The suspension marker is passed on; any other return from the action becomes
                    // Unit.
                    if (action.invoke(receiver, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val started = this.started
                if (!started) {
                    CoroutineHelpers.checkResult(result)
                    val collector = target as FlowCollector<Any?>
                    val statuses = argument as Array<StatusValue?>
                    val count = statuses.size
                    var index = 0
                    var fallback: StatusValue?
                    // Picks the first status that differs from the default one
                    do {
                        // Each element is compared with DEFAULT in order: [DEFAULT, A, B] emits A,
                        // while an empty or all-DEFAULT array emits DEFAULT.
                        fallback = StatusDefaults.DEFAULT
                        if (index >= count) {
                            break
                        }
                        val status = statuses[index]
                        if (!Checks.areEqual(status, fallback)) {
                            match = status
                            break
                        }
                        index++
                    } while (true)
                    // If the matched element is itself null, the elvis also falls back to DEFAULT.
                    val chosen = match ?: fallback
                    this.started = true
                    // Emission can suspend, so started is set beforehand and the resume goes to
                    // the branch below.
                    if (collector.emit(chosen, this) === suspended) {
                        outcome = suspended
                    }
                    return outcome
                }
                if (started) {
                    CoroutineHelpers.checkResult(result)
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                }
                return outcome
            }
        }
    }

    /**
     * Used by invoke for variant 1; target and argument are set after construction.
     */
    constructor(arity: Int, continuation: Continuation?) : super(arity, continuation) {
        variant = 1
    }
}
