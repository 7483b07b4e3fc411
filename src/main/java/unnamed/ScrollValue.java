/*
 * ScrollStateHolder starts with an implementation that returns NaN for every value.
 */
package unnamed;

/** Anchors: the offset of each value, NaN for a value without an anchor. */
public interface ScrollValue {
    float offsetOf(Object value);
}
