/*
 * Holds one ScrollMetrics, fixed at construction and never reassigned.
 */
package unnamed;

public final class ScrollOwner {
    public final ScrollMetrics metrics;

    public ScrollOwner(ScrollMetrics metrics) {
        this.metrics = metrics;
    }
}
