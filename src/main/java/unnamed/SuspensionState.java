/*
 * Holds the Kotlin COROUTINE_SUSPENDED marker, which is compared by identity to tell that a call
 * suspended.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class SuspensionState {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    SuspensionState() {
    }
}
