/*
 * Pieces for view animation and loading. DisplayScale publishes the system animator duration scale
 * for each Context as a StateFlow, and ValueLambda copies that flow into a ScaleTarget. ScopeBlock
 * turns invoke(scope, continuation) into a suspend run. ItemLambda builds on it to animate an
 * Animatable and then notify a listener, and LoaderLambda to run a Loader with a frame clock.
 */
package unnamed

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn


/** Work that runs on [dispatcher] with the caller's frame clock. */
abstract class Loader(@JvmField val dispatcher: CoroutineContext) {
    abstract suspend fun load(scope: CoroutineScope, clock: MonotonicFrameClock)
}

interface ViewListener

interface ListenerOwner {
    fun listeners(): MutableList<ViewListener>
}

/** Holds the animation duration scale applied to a view's animations. */
class ScaleTarget {
    @JvmField
    val scale = FloatBox(1f)
}

object DisplayScale {
    /**
     * One flow, and so one registered observer, per Context; later calls for that context reuse
     * it.
     */
    private val flows = HashMap<Context, StateFlow<Float>>()

    /** The system animator duration scale, updated when the setting changes. */
    @Synchronized
    fun forContext(context: Context): StateFlow<Float> = flows.getOrPut(context) {
        // Runs only on a cache miss and under the object's lock, so two threads cannot register
        // two observers for one context.
        val resolver = context.contentResolver
        val flow = MutableStateFlow(readScale(context))
        // Only the scale's own URI triggers the observer, not its descendants, and the main-looper
        // Handler runs onChange on the main thread.
        resolver.registerContentObserver(
            Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE), false,
            object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    // Rereads the setting rather than trusting selfChange; StateFlow drops a value
                    // equal to its current one.
                    flow.value = readScale(context)
                }
            })
        flow
    }

    /**
     * Reads 1 when the setting is absent.
     */
    private fun readScale(context: Context): Float =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
}

/** A block launched in a scope: invoke(scope, continuation) runs [run]. */
abstract class ScopeBlock : TwoArgLambda {
    /**
     * invoke starts this on the given continuation and returns its result directly, or
     * COROUTINE_SUSPENDED if it suspends; the scope argument must be a CoroutineScope.
     */
    abstract suspend fun run(scope: CoroutineScope): Any?

    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { run(scope as CoroutineScope) }).startCoroutineUninterceptedOrReturn(continuation as Continuation)
}

/** Animates [handler] to [value] with the spec in [specCell], then tells the listener in [listenerCell]. */
class ItemLambda(
    private val value: Any?,
    private val handler: Animatable<Any?, *>,
    private val specCell: State<Any?>,
    private val listenerCell: State<Any?>,
    continuation: Continuation?,
    kind: Int
) : ScopeBlock() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun run(scope: CoroutineScope): Any? {
        // Nothing runs when the animation already targets value, so relaunching with the same
        // value neither restarts it nor notifies again.
        if (value != handler.targetValue) {
            // animateTo returns only when the animation ends and throws if it is interrupted, so
            // the listener, when its cell holds one, sees the settled value.
            handler.animateTo(value, specCell.value as AnimationSpec<Any?>)
            (listenerCell.value as ((Any?) -> Unit)?)?.invoke(handler.value)
        }
        return UnitValue.INSTANCE
    }
}

/** Copies every value of [flow] into [target]'s scale. */
class ValueLambda(
    private val flow: StateFlow<Float>,
    private val target: ScaleTarget,
    continuation: Continuation?,
    kind: Int
) : ScopeBlock() {
    override suspend fun run(scope: CoroutineScope): Any? {
        // StateFlow.collect never returns, so copying continues until the launching scope is
        // cancelled.
        flow.collect { target.scale.update(it) }
    }
}

class LoaderStep(private val loader: Loader, continuation: Continuation?) {
    suspend fun run(scope: CoroutineScope, clock: MonotonicFrameClock) = loader.load(scope, clock)
}

/** Runs [step] with [clock]; launched on the loader's dispatcher. */
class LoaderLambda(
    private val loader: Loader,
    private val step: LoaderStep,
    private val clock: MonotonicFrameClock,
    continuation: Continuation?,
    kind: Int
) : ScopeBlock() {
    override suspend fun run(scope: CoroutineScope): Any? = step.run(scope, clock)
}
