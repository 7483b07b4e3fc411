/*
 * One draw scope is created per owner, and the getter always returns that same instance.
 */
package unnamed;

/** Hosts attached layout nodes; their draw nodes all draw through one shared scope. */
public final class NodeOwner {
    public final DelegatingDrawScope sharedDrawScope = new DelegatingDrawScope();

    public final DelegatingDrawScope getSharedDrawScope() {
        return sharedDrawScope;
    }
}
