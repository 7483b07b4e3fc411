package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class UiNodeOps {
    public static final NodeConstructor constructor = () -> ComposeUiNode.Companion.getConstructor().invoke();
    public static final ga setMeasurePolicy = new ga(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final ga setLocalMap = new ga(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final ga setKeyHash = new ga(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final ga setModifier = new ga(ComposeUiNode.Companion.getSetModifier());
}
