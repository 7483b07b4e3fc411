/*
 * Shares one read-only empty set from Kotlin's emptySet, and the private constructor prevents
 * instances.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class RouteDefaults {
    /** The empty item set a search starts from. */
    public static final Set DEFAULT = SetsKt.emptySet();

    private RouteDefaults() {
    }
}
