package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public abstract class UiNode {
    public static final ComposeUiNode.Companion companion = ComposeUiNode.Companion;
}
