/*
 * Keeps one float keyed by an int, in one of two modes set by the constructor. With a LayoutHelper
 * it memoizes the last horizontal position computed for a text offset. With a DeltaConsumer it
 * sums what the consumer reports as consumed. Each method casts target to its own mode's type.
 */
package unnamed

class LineOffsetCache {
  var value = 0f
  var key: Int
  val target: Any

  constructor(c: LayoutHelper) {
    target = c
    key = -1
  }

  constructor(key: Int, consumer: DeltaConsumer) {
    this.key = key
    target = consumer
  }

  fun horizontalPosition(offset: Int, upstream: Boolean, cache: Boolean, primary: Boolean): Float {
    val c = target as LayoutHelper
    var atLineEdge = 0
    if (upstream) {
      val line = lineForOffset(c.layout, offset, upstream)
      val lineStart = c.layout.getLineStart(line)
      val lineEnd = c.lineEnd(line)
      atLineEdge = if (offset == lineStart || offset == lineEnd) 1 else 0
    }
    // Cache key: the offset in the upper bits, the position kind in the lowest two.
    val shifted = offset shl 2
    var kind = 1
    if (primary) {
      if (atLineEdge != 0) {
        kind = 0
      }
    } else {
      kind = if (atLineEdge != 0) 2 else 3
    }
    // Example: offset 5, secondary, at a line edge gives kind 2 and idx 22; key starts at -1,
    // which no non-negative offset produces.
    val idx = shifted + kind
    if (key == idx) {
      return value
    }
    val x = if (primary) {
      c.primaryHorizontal(offset, upstream)
    } else {
      c.secondaryHorizontal(offset, upstream)
    }
    if (cache) {
      key = idx
      value = x
    }
    return x
  }

  suspend fun accumulate(delta: Float) {
    val consumer = target as DeltaConsumer
    val consumed = consumer.invoke(delta)
    value += (consumed as Number).toFloat()
  }
}
