package unnamed;

/**
 * What a restart group hands back: the block stored here re-runs the group when Compose
 * recomposes it.
 */
public abstract class ScopeUpdate {
    public Fn2 updateBlock;
}
