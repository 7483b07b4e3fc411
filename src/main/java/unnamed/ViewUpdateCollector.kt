/*
 * Runs one of two coroutine bodies chosen by variant. Variant 0 loops over a receive channel: for
 * each received item it prefers the channel's latest value and launches an ItemLambda with it, the
 * animatable and two State cells. Variant 1 may seed a painter's scale from DisplayScale and
 * launch a job on that flow, then hands a LoaderLambda to the loader's dispatcher and waits. When
 * variant 1 finishes or throws, it cancels that job and removes the view listener from its owner.
 * Fields saved before each suspending call let the resume continue where the body stopped.
 */
package unnamed

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Suspend lambda with two variants: variant 0 launches an update for every item received
 * from a channel, variant 1 observes the display value of a view while the loader runs and
 * unregisters the listener afterwards.
 */
class ViewUpdateCollector : SuspendLambda, TwoArgLambda {
    /**
     * Set before the first suspending call; true means invokeSuspend is resuming.
     */
    @JvmField
    var started: Boolean = false

    /**
     * Variant 0 keeps the coroutine scope from create here; once variant 1 has started, this field
     * holds the scale job, so the resume can cancel it.
     */
    @JvmField
    var scope: Any? = null

    /**
     * 0 for the channel form, 1 for the view form.
     */
    @JvmField
    val variant: Byte

    /**
     * Variant 0 keeps the channel iterator here across suspensions; variant 1 holds the ObjectRef
     * whose element may be the painter.
     */
    @JvmField
    var state: Any? = null

    /**
     * Channel in variant 0 and Loader in variant 1; handler, listener and target hold the
     * animatable and the two cells in variant 0, and the listener owner, listener and view in
     * variant 1.
     */
    @JvmField
    val source: Any?

    @JvmField
    val handler: Any?

    @JvmField
    val listener: Any?

    @JvmField
    val target: Any?

    constructor(
        ref: Ref.ObjectRef<Any?>,
        loader: Loader,
        owner: ListenerOwner,
        listener: ViewListener,
        view: View,
        continuation: Continuation?
    ) : super(2, continuation) {
        variant = 1
        state = ref
        source = loader
        handler = owner
        this.listener = listener
        target = view
    }

    /**
     * Copies every captured value into a new instance of the same variant, storing the value as
     * its scope.
     */
    override fun create(value: Any?, completion: Continuation?): Continuation {
        val variant = this.variant
        val target = this.target
        val listener = this.listener
        val handler = this.handler
        val source = this.source
        when (variant.toInt()) {
            0 -> {
                val lambda = ViewUpdateCollector(source as ReceiveChannel<Any?>, handler as Animatable<Any?, *>, listener as State<Any?>, target as State<Any?>, completion)
                lambda.scope = value
                return lambda
            }
            else -> {
                val lambda = ViewUpdateCollector(state as Ref.ObjectRef<Any?>, source as Loader, handler as ListenerOwner, listener as ViewListener, target as View, completion)
                lambda.scope = value
                return lambda
            }
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        val continuation = completion as Continuation
        when (variant.toInt()) {
            // Both variants are invoked the same way: a fresh instance is created and its body is
            // started with Unit.
            0 -> return (create(value, continuation) as ViewUpdateCollector).invokeSuspend(unit)
            else -> return (create(value, continuation) as ViewUpdateCollector).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        val source = this.source
        val target = this.target
        val suspended = SuspensionState.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        val handler = this.handler
        val listener = this.listener
        when (variant.toInt()) {
            0 -> {
                val channel = source as ReceiveChannel<Any?>
                val started = this.started
                val iterator: ChannelIterator<Any?>
                val scope: CoroutineScope?
                var hasNext: Any?
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, the iterator and scope come back from the fields, and the resumed
                    // result is the answer to hasNext.
                    iterator = this.state as ChannelIterator<Any?>
                    scope = this.scope as CoroutineScope?
                    CoroutineHelpers.checkResult(result)
                    hasNext = result
                } else {
                    CoroutineHelpers.checkResult(result)
                    scope = this.scope as CoroutineScope?
                    iterator = channel.iterator()
                    // Saved before hasNext because that call may suspend, and the next call reads
                    // them back.
                    this.scope = scope
                    this.state = iterator
                    this.started = true
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                while (true) {
                    if (hasNext as Boolean) {
                        val item = iterator.next()
                        // A NoValue marker from latest() counts as having no value.
                        var latest = channel.latest()
                        if (latest is NoValue) {
                            latest = null
                        }
                        // Prefers the latest value in the channel over the received item
                        val value = if (latest == null) item else latest
                        // Each chosen value is handed to SharedUtils.launch with the saved scope
                        // and a new ItemLambda; the loop then asks the iterator for the next item.
                        SharedUtils.launch(scope, null, null, ItemLambda(value, handler as Animatable<Any?, *>, listener as State<Any?>, target as State<Any?>, null, 1), 3)
                        this.scope = scope
                        this.state = iterator
                        this.started = true
                        hasNext = iterator.hasNext(this)
                        if (hasNext !== suspended) {
                            continue
                        }
                        return suspended
                    }
                    // A false hasNext, which ends the loop, finishes the body with Unit.
                    return unit
                }
            }
            else -> {
                val viewListener = listener as ViewListener
                val listenerOwner = handler as ListenerOwner
                val started = this.started
                var job: Job?
                if (!started) {
                    CoroutineHelpers.checkResult(result)
                    val scope = this.scope as CoroutineScope?
                    job = null
                    val step: Any? = try {
                        // The painter step is skipped when the ref holds null, and then there is
                        // no job to cancel.
                        val painter = (state as Ref.ObjectRef<Any?>).element as ScaleTarget?
                        if (painter != null) {
                            val scaleFlow = DisplayScale.forContext((target as View).context.applicationContext)
                            // The current scale is applied before the job is launched, so the
                            // painter has a value right away; the ValueLambda gets the same flow.
                            val scale = (scaleFlow.value as Number).toFloat()
                            painter.scale.update(scale)
                            job = SharedUtils.launch(scope, null, null, ValueLambda(scaleFlow, painter, null, 26), 3)
                        } else {
                            job = null
                        }
                        val loader = source as Loader
                        // The job is stored before the loader step because that call may suspend,
                        // and the resume needs the job to cancel it.
                        this.scope = job
                        this.started = true
                        val loaderStep = LoaderStep(loader, null)
                        val element = CoroutineHelpers.fromContext(context)
                        SharedUtils.runIn(loader.dispatcher, LoaderLambda(loader, loaderStep, element, null, 7), this)
                    } catch (error: Throwable) {
                        // On a throw, the job is cancelled and the listener removed before
                        // rethrowing, the same cleanup as the normal exit.
                        job?.cancel(null)
                        listenerOwner.listeners().remove(viewListener)
                        throw error
                    }
                    var next = step
                    // Any result of runIn other than the marker collapses to Unit; only the marker
                    // makes the body return.
                    if (next !== suspended) {
                        next = unit
                    }
                    if ((if (next !== suspended) unit else next) === suspended) {
                        return suspended
                    }
                } else {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the job comes back from scope; a failed result runs the same
                    // cleanup and rethrows.
                    job = this.scope as Job?
                    try {
                        CoroutineHelpers.checkResult(result)
                    } catch (error: Throwable) {
                        job?.cancel(null)
                        listenerOwner.listeners().remove(viewListener)
                        throw error
                    }
                }
                // Normal end, reached directly when runIn did not suspend or else after the
                // resume.
                job?.cancel(null)
                listenerOwner.listeners().remove(viewListener)
                return unit
            }
        }
    }

    constructor(
        channel: ReceiveChannel<Any?>,
        handler: Animatable<Any?, *>,
        firstCell: State<Any?>,
        secondCell: State<Any?>,
        continuation: Continuation?
    ) : super(2, continuation) {
        variant = 0
        // The channel form stores the channel, the animatable and both cells; state stays null
        // until the iterator is created.
        source = channel
        this.handler = handler
        listener = firstCell
        target = secondCell
    }
}
