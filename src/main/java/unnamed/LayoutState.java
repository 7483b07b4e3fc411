/*
 * An empty type that holds no state.
 */
package unnamed;

public final class LayoutState {
}
