/*
 * A marker type with no members; implementing it only declares the type.
 */
package unnamed;

public interface VerticalPolicy {
}
