/*
 * Exposes Kotlin collection helpers to Java callers, with Kotlin default arguments replaced by a
 * bit mask.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class IterableUtils {
    /**
     * Kotlin's joinToString; bit i of mask leaves parameter i at its default: 0 separator ", ",
     * 1 prefix and 2 postfix "", 5 no transform.
     */
    public static final String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Object transform, int mask) {
        // Always passes limit -1 with "...", so output is never truncated. Example: items [1, 2],
        // separator "; " and mask 6 give "1; 2". With mask 32 the transform is ignored and
        // elements are written as themselves.
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : (Function1) transform);
    }

    public static final List sorted(Iterable items) {
        return CollectionsKt.sorted(items);
    }
}
