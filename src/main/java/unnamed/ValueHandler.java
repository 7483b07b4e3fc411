package unnamed;

/**
 * A one-argument function as the search panel names it; implementations are kotlin Function1s.
 */
public interface ValueHandler {
}
