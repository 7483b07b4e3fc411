/*
 * A NodeSetter subtype with no members of its own.
 */
package unnamed;

public interface KeyHashSetter extends NodeSetter {
}
