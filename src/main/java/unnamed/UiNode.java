package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public abstract class UiNode extends ModifierElementNode {
    public static final ComposeUiNode.Companion companion = ComposeUiNode.Companion;
}
