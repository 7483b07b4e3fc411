/*
 * Turns a kotlinx coroutine's final state into the raw Object form that Kotlin's Result uses.
 */
package unnamed;

import kotlin.ResultKt;
import kotlinx.coroutines.CompletedExceptionally;

public final class CompletionStates {
    private CompletionStates() {
    }

    /** A coroutine's final state as a raw result: its cause as a failure, else the state. */
    public static Object toResult(Object state) {
        return state instanceof CompletedExceptionally ? ResultKt.createFailure(((CompletedExceptionally) state).cause) : state;
    }
}
