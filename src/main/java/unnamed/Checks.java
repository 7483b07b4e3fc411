/*
 * Static helpers over Kotlin's Intrinsics.areEqual, which treats two nulls as equal and otherwise
 * calls first.equals(second); fail passes its message on to Errors.illegalState.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalsValue(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void fail(String message) {
        Errors.illegalState(message);
    }
}
