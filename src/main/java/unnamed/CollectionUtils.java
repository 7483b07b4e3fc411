/*
 * initialCapacity sizes a new list from items: their count when they are a Collection, else 10.
 */
package unnamed;

public final class CollectionUtils {
    public static final int initialCapacity(Iterable items) {
        return CollectionHelpers.sizeOrDefault(items);
    }
}
