package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

/** The amber pair for partly verified prices and transit notes. */
class AccentColors(@JvmField val container: Long, @JvmField val content: Long)

@JvmField
val LocalAccentColors = LocalKey(staticCompositionLocalOf { AccentColors(0xFFFFDDB3L shl 32, 0xFF2A1800L shl 32) })
