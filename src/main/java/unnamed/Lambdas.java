/*
 * Builds composable lambdas by forwarding to UiSupport.composableLambda.
 */
package unnamed;

public final class Lambdas {
    public static final ComposableBlock composable(int key, Object block, UiComposer composer) {
        return UiSupport.composableLambda(key, block, composer);
    }
}
