package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Runs [content] as a composable at the composer's current place. */
internal fun zq.emit(content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(real, 0)
}

/** [modifier] as Compose takes it; null or a set default bit means no modifier. */
internal fun modifierOf(modifier: Modifier?, defaulted: Boolean = false): Modifier =
    if (defaulted || modifier == null) Modifier else UiModifier.unwrap(modifier)

/** A packed colour; 0 is Color.Unspecified, which lets the widget pick its own. */
internal fun colorOf(packed: Long): Color = Color(packed.toULong())

@Suppress("UNCHECKED_CAST")
internal fun wp.content(): @Composable () -> Unit = real as @Composable () -> Unit

@Suppress("UNCHECKED_CAST")
internal fun <S> wp.scoped(): @Composable S.() -> Unit = real as @Composable S.() -> Unit

/** Runs [content] at the composer's current place and returns what it computes. */
internal fun <T> zq.produce(content: @Composable () -> T): T {
    @Suppress("UNCHECKED_CAST")
    return (content as (Composer, Int) -> T).invoke(real, 0)
}

/** The app's colours where this is composed. */
@Composable
internal fun palette(): ThemeColors = PaletteLocal.local.local.current as ThemeColors

/** The app's type scale where this is composed. */
@Composable
internal fun typeScale(): TypeScale = TypographyLocal.local.local.current as TypeScale

/** Calls a one-argument function of whatever result type. */
@Suppress("UNCHECKED_CAST")
internal fun Any.call1(value: Any?): Any? = (this as (Any?) -> Any?)(value)
