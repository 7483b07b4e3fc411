/*
 * Implementers report two flags, and ScrollMetrics holds one as its animation.
 */
package unnamed;

/** Whether the scrolled content can still move forward (isRunning) or backward (isFinished). */
public interface ScrollProgress {
    boolean isRunning();

    boolean isFinished();
}
