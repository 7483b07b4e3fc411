package unnamed;

/**
 * A one-argument function as the scan options name it; implementations are kotlin Function1s.
 */
public interface Lambda1 {
}
