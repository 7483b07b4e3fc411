package unnamed;

public final class Lambdas {
    public static final ComposableBlock composable(int key, Object block, zq composer) {
        return UiSupport.composableLambda(key, block, composer);
    }
}
