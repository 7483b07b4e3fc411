package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;

/** When a state write counts as a change. */
public final class EqualityPolicy extends dj1 {
    EqualityPolicy(SnapshotMutationPolicy policy) {
        super(policy);
    }
}
