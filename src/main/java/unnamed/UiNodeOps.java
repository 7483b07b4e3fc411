/*
 * Exposes Compose UI's node constructor and node property setters as the app's own types, for code
 * that emits layout nodes.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class UiNodeOps {
    /**
     * The lambda fetches the factory and calls it on every call, so each call yields a new node.
     */
    public static final NodeConstructor constructor = () -> ComposeUiNode.Companion.getConstructor().invoke();
    public static final NodePropertySetter setMeasurePolicy = new NodePropertySetter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final NodePropertySetter setLocalMap = new NodePropertySetter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodePropertySetter setKeyHash = new NodePropertySetter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final NodePropertySetter setModifier = new NodePropertySetter(ComposeUiNode.Companion.getSetModifier());
}
