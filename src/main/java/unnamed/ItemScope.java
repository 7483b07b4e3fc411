/*
 * An interface with no members, for use as a scope type.
 */
package unnamed;

public interface ItemScope {
}
