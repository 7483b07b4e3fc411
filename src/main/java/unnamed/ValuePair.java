/*
 * Keeps the two references exactly as passed; the final fields fix them once the pair is
 * constructed.
 */
package unnamed;

/** Two values with public fields, read as first and second. */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
