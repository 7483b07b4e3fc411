package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

/**
 * Creates the layout node a Column, Row or Box emits.
 */
public interface NodeFactory extends Function0<Object> {
    ComposeUiNode.Companion instance = ComposeUiNode.Companion;
}
