/*
 * Declares the composition locals that screens read through UiComposer.consume: a type scale
 * defaulting to TypeScale over Material 3's Typography, a palette defaulting to the light scheme,
 * and Compose's context and density. The alias objects hand out the very same LocalKey instances.
 */
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity

/** The app's type scale; the default is Material 3's. */
object TypographyLocal {
    /**
     * Being static, a newly provided value recomposes everything under the provider instead of
     * tracking individual readers.
     */
    @JvmField val local = LocalKey(staticCompositionLocalOf { TypeScale(Typography()) })
    @JvmField val key = local
}

object TypographyLocals {
    @JvmField val LOCAL_TYPOGRAPHY = TypographyLocal.local
}

object LocalAppTheme {
    @JvmField val key = TypographyLocal.local
}

/** The app's colours; the default is the light scheme. */
object PaletteLocal {
    @JvmField val local = LocalKey(staticCompositionLocalOf { ThemeColors.light })
}

object ColorLocal {
    @JvmField val key = PaletteLocal.local
}

object LocalThemeColors {
    @JvmField val key = PaletteLocal.local
}

object PlatformLocals {
    @JvmField val context = LocalKey(LocalContext)
    @JvmField val density = LocalKey(LocalDensity)
}
