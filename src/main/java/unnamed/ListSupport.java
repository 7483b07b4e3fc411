/*
 * Gives Java callers safe list indexing and the masked joinToString.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListSupport {
    public static final Object getOrNull(int index, List items) {
        // Returns null instead of throwing for any index outside the list. For example, index 3 or
        // -1 on a three-element list gives null.
        return CollectionsKt.getOrNull(items, index);
    }

    public static final String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Object transform, int mask) {
        return IterableUtils.joinToString(items, separator, prefix, postfix, transform, mask);
    }
}
