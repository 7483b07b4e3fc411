package unnamed;

/** Hands a view's drag and drop events to the compose nodes. */
public interface DragAndDropEventHandler {
}
