/*
 * A second final subclass of SuspensionState that adds nothing of its own.
 */
package unnamed;

public final class CoroutineState extends SuspensionState {
}
