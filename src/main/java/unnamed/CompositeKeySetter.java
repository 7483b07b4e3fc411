/*
 * Extends NodeSetter without adding members; it only names a narrower type.
 */
package unnamed;

public interface CompositeKeySetter extends NodeSetter {
}
