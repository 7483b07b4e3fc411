/*
 * An interface with no members, for locals maps.
 */
package unnamed;

public interface LocalsMap {
}
