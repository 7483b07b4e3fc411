package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * A composer token: either a state equality policy or the empty-slot marker.
 */
public class dj1 {
    public static final dj1 k = new Marker(SnapshotStateKt.structuralEqualityPolicy());
    public final SnapshotMutationPolicy policy;

    dj1(SnapshotMutationPolicy policy) {
        this.policy = policy;
    }
}
