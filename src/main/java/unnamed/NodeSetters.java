/*
 * Re-exposes UiNodeOps' constructor and four setters under these names. Each field is read once,
 * when this class initializes.
 */
package unnamed;

public final class NodeSetters {
    public static final NodeConstructor factory = UiNodeOps.constructor;
    public static final NodeSetter setPolicy = UiNodeOps.setMeasurePolicy;
    public static final NodeSetter setLocals = UiNodeOps.setLocalMap;
    public static final NodeSetter setKey = UiNodeOps.setKeyHash;
    public static final NodeSetter setModifier = UiNodeOps.setModifier;
}
