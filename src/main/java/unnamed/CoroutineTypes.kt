/*
 * Kotlin-side helpers that route emit and hasNext through CoroutineHelpers with an explicit
 * continuation. It also has aliases for suspend mappers and the work library's logger, and a
 * non-suspending channel read.
 */
package unnamed

import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

typealias SuspendMapper = suspend (Any?) -> Any?
typealias Logger = androidx.work.Logger

/** emit with an explicit continuation: Unit, or COROUTINE_SUSPENDED. */
fun FlowCollector<Any?>.emit(value: Any?, continuation: Continuation): Any? =
    CoroutineHelpers.emit(this, value, continuation)

/** hasNext with an explicit continuation: a Boolean, or COROUTINE_SUSPENDED. */
fun ChannelIterator<Any?>.hasNext(continuation: Continuation): Any? =
    CoroutineHelpers.hasNext(this, continuation)

/** The next buffered element without suspending, or [NoValue] when there is none. */
fun ReceiveChannel<Any?>.latest(): Any? {
    val result = tryReceive()
    // An empty channel and a closed one both give NoValue rather than null, because the channel
    // may carry null as an element.
    return if (result.isSuccess) result.getOrNull() else NoValue
}

object NoValue
