/*
 * Reads the cause from a coroutine outcome, and any outcome that is not CompletedExceptionally
 * gives null, including null itself.
 */
package unnamed;

import kotlinx.coroutines.CompletedExceptionally;

public final class Results {
    private Results() {
    }

    /** The cause of a failed outcome, else null. */
    public static Throwable exceptionOrNull(Object outcome) {
        return outcome instanceof CompletedExceptionally ? ((CompletedExceptionally) outcome).cause : null;
    }
}
