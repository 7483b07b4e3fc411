/*
 * ScrollMetrics treats Horizontal as the x axis and Vertical as the y axis.
 */
package unnamed;

/** The axis a node scrolls along. */
public enum ScrollBehavior {
    Vertical,
    Horizontal
}
