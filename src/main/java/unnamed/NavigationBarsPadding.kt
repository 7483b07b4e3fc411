/*
 * Returns the given modifier with navigation-bar inset padding appended; the composer and changed
 * arguments take no part.
 */
package unnamed

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Keeps a sheet's content clear of the navigation bar. */
class NavigationBarsPadding(arity: Int, kind: Byte) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = modifier.navigationBarsPadding()
}
