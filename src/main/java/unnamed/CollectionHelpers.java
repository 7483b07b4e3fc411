/*
 * Static forwards to Kotlin's collection functions and to IterableUtils.joinToString; none of them
 * adds logic of its own.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** The size of a collection, else 10. */
    public static int sizeOrDefault(Iterable iterable) {
        // Only a Collection reports its size, so any other Iterable, such as a lazy view, gets 10
        // whatever its length.
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Object transform, int mask) {
        return IterableUtils.joinToString(items, separator, prefix, postfix, transform, mask);
    }

    public static java.util.List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }
}
