/*
 * Pairs a platform DragEvent with the Compose DragAndDropEvent built from it at construction, and
 * keeps a byte kind exactly as passed.
 */
package unnamed;

import android.view.DragEvent;

import androidx.compose.ui.draganddrop.DragAndDropEvent;

/** A platform drag event and the compose event for it. */
public final class WrappedValue {
    public final DragEvent dragEvent;
    public final DragAndDropEvent event;
    public final byte kind;

    public WrappedValue(DragEvent dragEvent, byte kind) {
        this.dragEvent = dragEvent;
        this.event = new DragAndDropEvent(dragEvent);
        this.kind = kind;
    }
}
