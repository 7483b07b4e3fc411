/*
 * Helpers for composable code: reading the theme's colours and type scale from composition locals,
 * and keeping one composable lambda object per call site.
 */
package unnamed;

public final class UiSupport {
    /**
     * Throws ClassCastException unless block is a function of the given number of arguments.
     */
    public static final void ensureArity(int arity, Object block) {
        kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, arity);
    }

    public static final ThemeColors colors(UiComposer composer) {
        // The cast throws if a provider supplies another type; with no provider, the value is
        // ThemeColors.light.
        return (ThemeColors) composer.consume(PaletteLocal.local);
    }

    public static final TypeScale typography(UiComposer composer) {
        return (TypeScale) composer.consume(TypographyLocal.local);
    }

    /**
     * The composable lambda remembered at this place, now running block.
     */
    public static final ComposableBlock composableLambda(int key, Object block, UiComposer composer) {
        Object remembered = composer.real.rememberedValue();
        // On first composition the new ComposableBlock is stored. Later passes reuse it and only
        // swap in block, so its identity stays stable and key is read only the first time.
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
