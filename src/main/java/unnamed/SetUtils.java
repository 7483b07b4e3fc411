/*
 * Builds a read-only Kotlin set from an array, and duplicate elements collapse into one entry.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SetUtils {
    public static final Set setOf(Object[] elements) {
        return SetsKt.setOf(elements);
    }
}
