/*
 * Holds one final value, set at construction and never reassigned.
 */
package unnamed;

/** The boxed result of FlightScanner.scan when it completes after suspending. */
public final class ResultBox {
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }
}
