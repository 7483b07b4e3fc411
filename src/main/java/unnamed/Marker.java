package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public class Marker extends dj1 {
    public static final Marker equality = new Marker(SnapshotStateKt.structuralEqualityPolicy());

    Marker(SnapshotMutationPolicy policy) {
        super(policy);
    }
}
