/*
 * Drives chains of suspend lambdas. resumeWith either runs the state machine at once or hands a
 * Step wrapper to the interceptor. resumeLoop then runs each lambda and passes its result up to
 * that lambda's completion.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.FunctionBase

typealias Continuation = kotlin.coroutines.Continuation<Any?>

/**
 * Base of the hand-written suspend lambdas. [invokeSuspend] takes the raw result (a value, or a
 * failure as made by [CoroutineHelpers.failure]) and returns a value or COROUTINE_SUSPENDED.
 * Every resume is dispatched through the context's interceptor before the state machine runs.
 */
abstract class SuspendLambda(override val arity: Int, @JvmField val completion: Continuation?) :
    Continuation, FunctionBase<Any?> {
    // The interceptor-wrapped Step is made on the first intercepted resume and reused afterwards,
    // so interceptContinuation is called at most once per instance.
    private var intercepted: Continuation? = null

    // Throws NullPointerException when completion is null.
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(value: Any?, completion: Continuation?): Continuation =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    final override fun resumeWith(result: Result<Any?>) {
        // With no interceptor in the context, the loop runs on the calling thread.
        val interceptor = context[ContinuationInterceptor] ?: return resumeLoop(raw(result))
        val next = intercepted ?: interceptor.interceptContinuation(Step(this)).also { intercepted = it }
        next.resumeWith(result)
    }

    private fun resumeLoop(raw: Any?) {
        var current = this
        var param = raw
        // Walking up the completion chain in a loop, instead of calling resumeWith on each parent,
        // keeps the stack flat when many SuspendLambdas finish in a row.
        while (true) {
            val completion = current.completion!!
            val outcome = try {
                val value = current.invokeSuspend(param)
                // A suspension ends the loop, and the later resume re-enters through resumeWith.
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (error: Throwable) {
                Result.failure(error)
            }
            // A parent SuspendLambda is resumed inline with the raw form of the outcome. Any other
            // completion receives a Result, and the loop ends there.
            if (completion is SuspendLambda) {
                current = completion
                param = raw(outcome)
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }

    private class Step(val owner: SuspendLambda) : Continuation {
        override val context: CoroutineContext
            get() = owner.context

        override fun resumeWith(result: Result<Any?>) = owner.resumeLoop(raw(result))
    }

    private companion object {
        /**
         * A failure becomes CoroutineHelpers.failure(error), and a success gives its value, so a
         * null success passes null.
         */
        fun raw(result: Result<Any?>): Any? =
            result.exceptionOrNull()?.let { CoroutineHelpers.failure(it) } ?: result.getOrNull()
    }
}
