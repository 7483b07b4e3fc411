package unnamed

/**
 * Emits exactly one value: the source's result for first.
 */
suspend fun contentRequest(source: SuspendMapper, receiver: ValueCollector, first: Any?) {
  val result = source.invoke(first)
  receiver.emit(result)
}
