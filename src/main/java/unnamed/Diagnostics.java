/*
 * Static failure helpers: fail throws IllegalStateException through Errors, and failArgument
 * throws IllegalArgumentException. Neither one returns normally.
 */
package unnamed;

public final class Diagnostics {
    private Diagnostics() {
    }

    public static void fail(String message) {
        Errors.illegalState(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
