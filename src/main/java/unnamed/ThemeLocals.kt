package unnamed

import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity

/** The app's type scale; the default is Material 3's. */
object TypographyLocal {
    @JvmField val local = LocalKey(staticCompositionLocalOf { TypeScale(Typography()) })
    @JvmField val key = local
}

object TypographyLocals {
    @JvmField val LOCAL_TYPOGRAPHY = TypographyLocal.local
}

object LocalAppTheme {
    @JvmField val key = TypographyLocal.local
}

object hy1 {
    @JvmField val a: r40 = TypographyLocal.local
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

object sm {
    @JvmField val a: r40 = PaletteLocal.local
}

object jr {
    @JvmField val f: r40 = LocalKey(LocalDensity)
}

object PlatformLocals {
    @JvmField val context = LocalKey(LocalContext)
}
