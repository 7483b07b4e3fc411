/*
 * Bridges the app's wrapper types and Compose. It unwraps composers, modifiers, colours and
 * composable lambdas into Compose types. It also calls composable lambdas directly with the real
 * Composer, by treating each one as a function of a Composer and an int flag.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Runs [content] as a composable at the composer's current place. */
internal fun UiComposer.emit(content: @Composable () -> Unit) {
    // The flag argument is 0, so no parameter is reported as changed or unchanged.
    content.unchecked<(Composer, Int) -> Unit>().invoke(real, 0)
}

/** [modifier] as Compose takes it; null or a set default bit means no modifier. */
internal fun modifierOf(modifier: Modifier?, defaulted: Boolean = false): Modifier =
    if (defaulted || modifier == null) Modifier else UiModifier.unwrap(modifier)

/** A packed colour; 0 is Color.Unspecified, which lets the widget pick its own. */
internal fun colorOf(packed: Long): Color = Color(packed.toULong())

/** The lambda as a widget's content without a receiver. */
internal fun ComposableBlock.content(): @Composable () -> Unit = plain.unchecked()

/** The lambda as a widget's content with a receiver. */
internal fun <S> ComposableBlock.scoped(): @Composable S.() -> Unit = real.unchecked()

/**
 * T is erased, so this cast checks nothing; a wrong target type surfaces later as a
 * ClassCastException where the value is used.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.unchecked(): T = this as T

/** Runs [content] at the composer's current place and returns what it computes. */
internal fun <T> UiComposer.produce(content: @Composable () -> T): T {
    // The same calling form as emit, but it keeps the lambda's return value.
    return content.unchecked<(Composer, Int) -> T>().invoke(real, 0)
}

/** The app's colours where this is composed. */
@Composable
internal fun palette(): ThemeColors = PaletteLocal.local.local.current as ThemeColors

/** The app's type scale where this is composed. */
@Composable
internal fun typeScale(): TypeScale = TypographyLocal.local.local.current as TypeScale

/** Calls a no-argument function. */
internal fun Any.call0(): Any? = unchecked<() -> Any?>()()

/** Calls a one-argument function of whatever result type. */
internal fun Any.call1(value: Any?): Any? = unchecked<(Any?) -> Any?>()(value)
