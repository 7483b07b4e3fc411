/*
 * Gives lazy-layout code a static way to build composable lambdas through UiSupport.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;

public abstract class LazyScopeSupport extends LazyLayoutIntervalContent {
    public static final ComposableBlock rememberComposableLambda(int key, Object block, UiComposer composer) {
        return UiSupport.composableLambda(key, block, composer);
    }
}
