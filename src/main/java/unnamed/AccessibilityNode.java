package unnamed;

/** A semantics node: the chain node it came from, its layout node and its semantics. */
public final class AccessibilityNode {
    public final NodeEntry outerSemanticsNode;
    public final boolean mergingEnabled;
    public final TreeNode layoutNode;
    public final SemanticsSettings unmergedConfig;

    public AccessibilityNode(NodeEntry outerSemanticsNode, boolean mergingEnabled, TreeNode layoutNode, SemanticsSettings unmergedConfig) {
        this.outerSemanticsNode = outerSemanticsNode;
        this.mergingEnabled = mergingEnabled;
        this.layoutNode = layoutNode;
        this.unmergedConfig = unmergedConfig;
    }
}
