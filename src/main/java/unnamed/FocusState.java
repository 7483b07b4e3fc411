/*
 * An empty type that has no state and no behaviour.
 */
package unnamed;

public final class FocusState {
}
