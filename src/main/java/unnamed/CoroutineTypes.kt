package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

typealias ValueCollector = FlowCollector<Any?>
typealias SuspendMapper = suspend (Any?) -> Any?
typealias TaskScope = CoroutineScope
typealias JobHandle = Job
typealias ItemChannel = ReceiveChannel<Any?>
typealias ItemIterator = ChannelIterator<Any?>
typealias RefBox = kotlin.jvm.internal.Ref.ObjectRef<Any?>
typealias Logger = androidx.work.Logger

/** emit with an explicit continuation: Unit, or COROUTINE_SUSPENDED. */
fun ValueCollector.emit(value: Any?, continuation: Continuation): Any? =
    CoroutineHelpers.emit(this, value, continuation)

/** hasNext with an explicit continuation: a Boolean, or COROUTINE_SUSPENDED. */
fun ItemIterator.hasNext(continuation: Continuation): Any? =
    CoroutineHelpers.hasNext(this, continuation)

/** The next buffered element without suspending, or [NoValue] when there is none. */
fun ItemChannel.latest(): Any? {
    val result = tryReceive()
    return if (result.isSuccess) result.getOrNull() else NoValue
}

object NoValue
