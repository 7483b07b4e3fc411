/*
 * Adapts calls that pass Compose parameters as raw values to Material 3 menu, date picker, bottom
 * sheet and surface composables, and to infinite float animations. Each entry emits its composable
 * inside composer.emit, or computes a value inside composer.produce. Before that, it turns packed
 * longs into colours or dp, casts Any? arguments to their types and picks defaults. The menu and
 * the dialog treat 0 or null as the default, while the others decide each default by testing the
 * defaults mask with gave. Callbacks that return Any? are wrapped so their results are dropped
 * where a Unit callback is expected, and the file-wide opt-in covers the experimental Material 3
 * APIs called here.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.PopupProperties
import java.util.Locale

/** DropdownMenu and its items. The menu call carries no defaults mask: 0 and null stand for the defaults. */
object Menus {
    /**
     * A null scrollState falls back to a scroll state remembered at this call site, null
     * properties to a focusable popup, and a null shape to MenuDefaults.shape. A zero colour or
     * elevation selects MenuDefaults' values.
     */
    @JvmStatic
    fun dropdownMenu(
        expanded: Boolean, onDismiss: () -> Any?, modifier: Modifier?, offset: Long, scrollState: Any?, properties: Any?,
        shape: Any?, containerColor: Long, tonalElevation: Float, content: ComposableBlock, composer: UiComposer, changed: Int,
    ) = composer.emit {
        // The wrapper { onDismiss() } drops the Any? result to fit a Unit callback. The packed
        // offset holds x's float bits in the high 32 bits and y's in the low 32, each read as dp:
        // the bits of 8f over the bits of 4f give DpOffset(8.dp, 4.dp).
        DropdownMenu(
            expanded, { onDismiss() }, modifierOf(modifier),
            if (offset != 0L) DpOffset(Float.fromBits((offset ushr 32).toInt()).dp, Float.fromBits(offset.toInt()).dp)
            else DpOffset(0.dp, 0.dp),
            scrollState as ScrollState? ?: rememberScrollState(),
            properties as PopupProperties? ?: PopupProperties(focusable = true),
            shape as Shape? ?: MenuDefaults.shape,
            if (containerColor != 0L) colorOf(containerColor) else MenuDefaults.containerColor,
            if (tonalElevation != 0f) tonalElevation.dp else MenuDefaults.TonalElevation,
            content = content.scoped(),
        )
    }

    /** One menu entry showing [text]. */
    @JvmStatic
    fun menuItem(text: String, onClick: () -> Any?, composer: UiComposer) = composer.emit {
        // The wrapping lambda discards the click callback's return value, and the label is a plain
        // Text of text.
        DropdownMenuItem({ Text(text) }, { onClick() })
    }
}

/** The date picker dialog and the picker in it. The dialog call carries no defaults mask. */
object DatePickers {
    /**
     * A null shape falls back to DatePickerDefaults.shape, and null properties give a dialog not
     * held to the platform's default width. A null dismissButton shows no dismiss button.
     */
    @JvmStatic
    fun dialog(
        onDismiss: () -> Any?, confirmButton: ComposableBlock, modifier: Modifier?, dismissButton: ComposableBlock?, shape: Any?, colors: Any?,
        properties: Any?, content: ComposableBlock, composer: UiComposer, changed: Int,
    ) = composer.emit {
        DatePickerDialog(
            { onDismiss() }, confirmButton.content(), modifierOf(modifier), dismissButton?.content(),
            shape as Shape? ?: DatePickerDefaults.shape,
            properties = properties as DialogProperties? ?: DialogProperties(usePlatformDefaultWidth = false),
            content = content.scoped(),
        )
    }

    /**
     * Unwraps the holder's real DatePickerState and emits the picker for it.
     */
    @JvmStatic
    fun picker(state: DatePickerStateHolder, composer: UiComposer) = composer.emit { DatePicker(state.real) }
}

/** ModalBottomSheet; defaults bits 1 modifier, 2 sheetState, 4 shape, 5 and 6 the colours, 8 scrim. */
object BottomSheets {
    /**
     * Where gave(n) is true the passed argument is used, otherwise the library value. An unset
     * sheetState comes from rememberModalBottomSheetState, which is kept per call site. A given
     * sheetState must be a non-null SheetState, or the cast throws.
     */
    @JvmStatic
    fun modalSheet(
        onDismiss: () -> Any?, modifier: Modifier?, sheetState: Any?, sheetMaxWidth: Float, shape: Any?,
        containerColor: Long, contentColor: Long, scrimColor: Long, dragHandle: ComposableBlock?, windowInsets: Any?,
        properties: Any?, content: ComposableBlock, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.emit {
        ModalBottomSheet(
            { onDismiss() }, modifierOf(modifier, !defaults.gave(1)),
            if (defaults.gave(2)) sheetState as SheetState else rememberModalBottomSheetState(),
            shape = if (defaults.gave(4)) shape as Shape else androidx.compose.material3.BottomSheetDefaults.ExpandedShape,
            containerColor = if (defaults.gave(5)) colorOf(containerColor)
            else androidx.compose.material3.BottomSheetDefaults.ContainerColor,
            scrimColor = if (defaults.gave(8)) colorOf(scrimColor) else androidx.compose.material3.BottomSheetDefaults.ScrimColor,
            content = content.scoped(),
        )
    }

    /** rememberModalBottomSheetState; a clear bit 0 means the call asked to skip the half-open state. */
    @JvmStatic
    fun rememberSheetState(changed: Int, defaults: Int, composer: UiComposer): SheetState =
        composer.produce { rememberModalBottomSheetState(skipPartiallyExpanded = defaults.gave(0)) }
}

/** Surface; defaults bits 0 modifier, 1 shape, 2 color, 3 contentColor, 4 and 5 the elevations. */
object Surfaces {
    /**
     * Follows the same gave(n) rule as the sheet. A given shape is asserted non-null with !!, and
     * both elevations default to 0.dp.
     */
    @JvmStatic
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, content: ComposableBlock, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.emit {
        // The background is chosen first so that contentColorFor can derive the default content
        // colour from whichever background was picked.
        val background = if (defaults.gave(2)) colorOf(color) else MaterialTheme.colorScheme.surface
        Surface(
            modifierOf(modifier, !defaults.gave(0)),
            if (defaults.gave(1)) shape!! else androidx.compose.ui.graphics.RectangleShape,
            background,
            if (defaults.gave(3)) colorOf(contentColor) else androidx.compose.material3.contentColorFor(background),
            if (defaults.gave(4)) tonalElevation.dp else 0.dp,
            if (defaults.gave(5)) shadowElevation.dp else 0.dp,
            content = content.content(),
        )
    }
}

/** An infinite transition animating a float. */
object Transitions {
    /**
     * Returns an InfiniteTransition remembered at this call site, produced inside
     * composer.produce.
     */
    @JvmStatic
    fun rememberInfiniteTransition(changed: Int, composer: UiComposer): InfiniteTransition =
        composer.produce { rememberInfiniteTransition() }

    /** tween; defaults bits 1 delay, 2 easing. */
    @JvmStatic
    fun tween(durationMillis: Int, delayMillis: Int, easing: Any?, defaults: Int): TweenSpec<Float> =
        tween(durationMillis, if (defaults.gave(1)) delayMillis else 0)

    /** infiniteRepeatable; a clear bit 1 means the repeat reverses. */
    @JvmStatic
    fun infiniteRepeatable(animation: TweenSpec<Float>, defaults: Int): InfiniteRepeatableSpec<Float> =
        infiniteRepeatable(animation, if (defaults.gave(1)) RepeatMode.Reverse else RepeatMode.Restart)

    /**
     * Animates between from and to forever under spec. The returned State changes every frame
     * while the transition runs.
     */
    @JvmStatic
    fun animateFloat(
        transition: InfiniteTransition, from: Float, to: Float, spec: InfiniteRepeatableSpec<Float>, composer: UiComposer,
        changed: Int, defaults: Int,
    ): State<Float> = composer.produce { transition.animateFloat(from, to, spec) }
}

/** The locale the screen is composed in. */
object Locales {
    /**
     * Takes the first entry of the configuration's locale list. It reads LocalConfiguration, so a
     * configuration change recomposes the readers.
     */
    @JvmStatic
    fun current(composer: UiComposer): Locale = composer.produce { LocalConfiguration.current.locales[0] }
}
