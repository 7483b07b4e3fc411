package unnamed;

public final class UiSupport {
    /**
     * The composable lambda remembered at this place, now running block.
     */
    public static final ComposableBlock composableLambda(int key, Object block, zq composer) {
        Object remembered = composer.real.rememberedValue();
        if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            ComposableBlock lambda = new ComposableBlock(key, true, block);
            composer.real.updateRememberedValue(lambda);
            return lambda;
        }
        ComposableBlock lambda = (ComposableBlock) remembered;
        lambda.update(block);
        return lambda;
    }
}
