/*
 * An interface with no members, for composition-local maps.
 */
package unnamed;

public interface LocalValueMap {
}
