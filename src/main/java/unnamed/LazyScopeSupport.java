package unnamed;

public abstract class LazyScopeSupport {
    public static final ComposableBlock rememberComposableLambda(int key, Object block, zq composer) {
        return UiSupport.composableLambda(key, block, composer);
    }
}
