/*
 * A node entry that sets its kind mask to 8 and records whether it merges its descendants'
 * semantics, which mergesDescendants reads back.
 */
package unnamed;

/** A semantics modifier node (kind bit 8). */
public class SemanticsEntry extends NodeEntry {
    public final boolean mergeDescendants;

    public SemanticsEntry(boolean mergeDescendants) {
        this.mergeDescendants = mergeDescendants;
        this.kindMask = 8;
    }

    public final boolean mergesDescendants() {
        return mergeDescendants;
    }
}
