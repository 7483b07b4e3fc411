/*
 * Passes its initial int to ScrollPosition and adds no behaviour of its own.
 */
package unnamed;

public final class IntCounter extends ScrollPosition {
    public IntCounter(int initial) {
        super(initial);
    }
}
