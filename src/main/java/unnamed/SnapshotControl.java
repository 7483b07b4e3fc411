/*
 * Wraps the Compose snapshot calls that step outside read observation, converting between Snapshot
 * and Snap at each boundary. Null maps to null in both directions.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.jvm.functions.Function1;

/** Lets a thread read snapshot state without the current snapshot's read observer seeing it. */
public final class SnapshotControl {
    private static Snap wrap(Snapshot snapshot) {
        return snapshot == null ? null : new Snap(snapshot);
    }

    private static Snapshot unwrap(Snap snap) {
        return snap == null ? null : snap.snapshot;
    }

    /** The thread's current snapshot, null outside one. */
    public static Snap currentSnapshot() {
        return wrap(Snapshot.Companion.getCurrentThreadSnapshot());
    }

    /** Makes a snapshot like snapshot, but without its read observer, current; returns the one it replaced. */
    public static Snap makeCurrentNonObservable(Snap snapshot) {
        // The returned Snap is what restoreNonObservable later needs as previous in order to make
        // the replaced snapshot current again.
        return wrap(Snapshot.Companion.makeCurrentNonObservable(unwrap(snapshot)));
    }

    /** Undoes makeCurrentNonObservable: previous is current again. */
    public static void restoreNonObservable(Snap snapshot, Snap previous, Function1 readObserver) {
        // Each Snap is reduced to its Snapshot here, so the observer that takes effect comes from
        // the readObserver argument, not from a Snap's stored field.
        Snapshot.Companion.restoreNonObservable(unwrap(snapshot), unwrap(previous), readObserver);
    }
}
