/*
 * Two shared EqualityPolicy wrappers. NEVER_EQUAL counts every write as a change, and
 * REFERENTIAL_EQUALITY counts only writes of a different reference.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

public final class SnapshotPolicies {
    public static final EqualityPolicy NEVER_EQUAL = new EqualityPolicy(SnapshotStateKt.neverEqualPolicy());
    public static final EqualityPolicy REFERENTIAL_EQUALITY = new EqualityPolicy(SnapshotStateKt.referentialEqualityPolicy());
}
