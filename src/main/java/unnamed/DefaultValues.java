/*
 * A unique sentinel object that nothing else equals by reference; the class itself cannot be
 * instantiated.
 */
package unnamed;

public final class DefaultValues {
    public static final Object EMPTY = new Object();

    private DefaultValues() {
    }
}
