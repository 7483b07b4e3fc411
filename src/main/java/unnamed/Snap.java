/*
 * Pairs a snapshot with the read observer it reported at construction. A later change to that
 * snapshot's observer does not show up in the final field.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.jvm.functions.Function1;

/** A snapshot and the observer told of the state reads made in it. */
public final class Snap {
    public final Snapshot snapshot;
    public final Function1 readObserver;

    public Snap(Snapshot snapshot) {
        this.snapshot = snapshot;
        this.readObserver = snapshot.getReadObserver();
    }
}
