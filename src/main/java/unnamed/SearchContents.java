/*
 * Shares two label blocks built once: one shows Clear and the other shows a single escaped symbol.
 */
package unnamed;

public final class SearchContents {
    public static final ComposableBlock clearContent = new ComposableBlock(1546812730, false,
            new LabelFunctions("Clear", (byte) 1));
    public static final ComposableBlock swapIcon = new ComposableBlock(-705163624, false,
            new LabelFunctions("\u21c4", (byte) 1));
}
