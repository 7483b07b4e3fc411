/*
 * Implementations receive each departing remembered instance through their one method, forgetting.
 */
package unnamed;

/** Collects remembered values that leave the composition. */
public interface ChangeTracker {
    void forgetting(Object instance);
}
