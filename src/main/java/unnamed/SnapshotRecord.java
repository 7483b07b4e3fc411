/*
 * The StateRecord overload of assign casts its argument and forwards it to the typed assign, so
 * any record that is not a SnapshotRecord throws ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.snapshots.StateRecord;

/** A snapshot state record: create copies it, assign takes another record's value. */
public abstract class SnapshotRecord extends StateRecord {
    public abstract void assign(SnapshotRecord other);

    @Override
    public abstract SnapshotRecord create();

    @Override
    public final void assign(StateRecord other) {
        assign((SnapshotRecord) other);
    }
}
