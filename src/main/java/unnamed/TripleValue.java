/*
 * A ValueTriple whose three values go unchanged to its constructor.
 */
package unnamed;

public final class TripleValue extends ValueTriple {
    public TripleValue(Object first, Object second, Object third) {
        super(first, second, third);
    }
}
