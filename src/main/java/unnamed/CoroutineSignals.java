/*
 * Exposes SuspensionState's members, such as COROUTINE_SUSPENDED, under this name.
 */
package unnamed;

public final class CoroutineSignals extends SuspensionState {
}
