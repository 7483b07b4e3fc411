/*
 * Inherits all storage and growth from NodeVector and adds no behaviour.
 */
package unnamed;

public final class ObjectVector extends NodeVector {
    public ObjectVector(Object[] content) {
        super(content);
    }
}
