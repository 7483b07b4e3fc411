/*
 * Discards the writer's current group. Each RememberObserver slot is passed to tracker.forgetting,
 * in slot order, before removeCurrentGroup runs, because the loop reads the group that the removal
 * deletes.
 */
package unnamed;

import androidx.compose.runtime.RememberObserver;

public final class OperationHelpers {
    /** Reports the current group's remembered observers as forgotten, then removes the group. */
    public static void apply(TableWriter writer, ChangeTracker tracker) {
        for (Object slot : writer.currentGroupSlots()) {
            if (slot instanceof RememberObserver) {
                tracker.forgetting(slot);
            }
        }
        writer.removeCurrentGroup();
    }
}
