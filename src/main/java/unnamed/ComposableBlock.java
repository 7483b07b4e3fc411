package unnamed;

public final class ComposableBlock extends wp {
    public ComposableBlock(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
