/*
 * Applies source to first and emits the mapped result to receiver.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun contentRequest(source: SuspendMapper, receiver: FlowCollector<Any?>, first: Any?) {
  val result = source.invoke(first)
  receiver.emit(result)
}
