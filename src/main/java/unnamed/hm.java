package unnamed;

public final class hm {
    public static final int V(Iterable items) {
        return CollectionHelpers.sizeOrDefault(items);
    }
}
