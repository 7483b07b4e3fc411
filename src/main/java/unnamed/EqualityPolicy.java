/*
 * A Marker carrying a snapshot mutation policy; only code in this package can create one.
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;

/** When a state write counts as a change. */
public final class EqualityPolicy extends Marker {
    EqualityPolicy(SnapshotMutationPolicy policy) {
        super(policy);
    }
}
