/*
 * Aliases the UiNodeOps instances under upper-case names. SET_KEY_HASH and SET_COMPOSITE_KEY are
 * the same setter, and three of the fields are typed only as NodeSetter.
 */
package unnamed;

public final class UiNodeSetters {
    public static final NodeConstructor CONSTRUCTOR = UiNodeOps.constructor;
    public static final NodeSetter SET_MEASURE_POLICY = UiNodeOps.setMeasurePolicy;
    public static final NodeSetter SET_LOCAL_MAP = UiNodeOps.setLocalMap;
    public static final NodePropertySetter SET_KEY_HASH = UiNodeOps.setKeyHash;
    public static final NodePropertySetter SET_COMPOSITE_KEY = UiNodeOps.setKeyHash;
    public static final NodeSetter SET_MODIFIER = UiNodeOps.setModifier;
}
