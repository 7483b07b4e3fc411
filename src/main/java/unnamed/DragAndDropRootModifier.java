/*
 * Construction has a side effect: it sets the root node's owner to the listener, which
 * DragEnterHandler later reaches through root.owner.
 */
package unnamed;

/** Attaches the listener's root node to the listener, which then hosts the drop targets. */
public final class DragAndDropRootModifier {
    public final DragAndDropListener listener;

    public DragAndDropRootModifier(DragAndDropListener listener) {
        this.listener = listener;
        listener.rootNode.owner = listener;
    }
}
