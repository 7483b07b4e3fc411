package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public interface NodeFactory extends ir {
    ComposeUiNode.Companion instance = ComposeUiNode.Companion;
}
