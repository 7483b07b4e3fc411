/*
 * A composer token that carries an optional state mutation policy. Only code in this package can
 * create markers.
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * A composer token: either a state equality policy or the empty-slot marker.
 */
public class Marker {
    /**
     * With structural equality, a new value that equals the current one counts as no change.
     */
    public static final Marker equality = new Marker(SnapshotStateKt.structuralEqualityPolicy());

    public final SnapshotMutationPolicy policy;

    Marker(SnapshotMutationPolicy policy) {
        this.policy = policy;
    }
}
