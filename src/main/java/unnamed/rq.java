package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class rq {
    public static final ComposeUiNode.Companion b = ComposeUiNode.Companion;
}
