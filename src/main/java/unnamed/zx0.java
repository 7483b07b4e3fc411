package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;

public final class zx0 extends MutableValue {
    public zx0(Object value, SnapshotMutationPolicy policy) {
        super(value, policy);
    }
}
