/*
 * Both methods index groups by current, so current must lie between 0 and size minus 1. Removing a
 * group shifts the later groups down by one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Writes the slot table: groups of slots, and the group at current being written. */
public final class TableWriter {
    public final ArrayList<List<Object>> groups = new ArrayList<>();
    public int current;

    public final List<Object> currentGroupSlots() {
        return groups.get(current);
    }

    public final void removeCurrentGroup() {
        groups.remove(current);
    }
}
