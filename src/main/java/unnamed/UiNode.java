/*
 * Abstract base for modifier nodes that adds nothing to ModifierElementNode.
 */
package unnamed;

public abstract class UiNode extends ModifierElementNode {
}
