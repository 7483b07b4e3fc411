/*
 * Adapters from a Java-style call, with an explicit composer, a changed mask and a defaults mask,
 * to Material 3 and foundation composables, each emitted through composer.emit. Bit i of a
 * defaults mask stands for parameter i of the wrapped composable. gave(i) is true when that bit is
 * clear, meaning the caller supplied the value, and false when the library default applies. For
 * example, defaults 6 sets bits 1 and 2: gave(1) is false because 6 and 2 is 2, and gave(0) is
 * true because 6 and 1 is 0. Arguments typed Any? are cast only when their bit says they were
 * given.
 */
@file:OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/** Whether bit [bit] of a $default mask is clear, i.e. the call gave that argument. */
internal fun Int.gave(bit: Int) = this and (1 shl bit) == 0

/**
 * Material 3 buttons. Bit i of defaults leaves Button's parameter i at its default: 1 modifier,
 * 2 enabled, 3 shape, 4 colors, 5 elevation, 6 border, 7 contentPadding.
 */
object Buttons {
    /**
     * onClick is parameter 0, so modifier starts at bit 1. For enabled, a set bit 2 forces true:
     * defaults 4 yields true whatever enabled holds, and defaults 0 yields enabled as passed. A
     * given contentPadding must be non-null or the !! throws, and a defaulted border is null,
     * meaning no border.
     */
    @JvmStatic
    fun filledButton(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        border: Any?, contentPadding: PaddingValues?, content: ComposableBlock, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.emit {
        // onClick is wrapped because Button wants a function returning Unit while the caller's
        // returns Any?, so its result is dropped.
        Button(
            { onClick() }, modifierOf(modifier, !defaults.gave(1)), !defaults.gave(2) || enabled,
            if (defaults.gave(3)) shape as Shape else ButtonDefaults.shape,
            if (defaults.gave(4)) colors as ButtonColors else ButtonDefaults.buttonColors(),
            if (defaults.gave(5)) elevation as ButtonElevation? else ButtonDefaults.buttonElevation(),
            if (defaults.gave(6)) border as BorderStroke? else null,
            if (defaults.gave(7)) contentPadding!! else ButtonDefaults.ContentPadding,
            content = content.scoped(),
        )
    }

    /**
     * Uses Button's bit numbers, so contentPadding stays bit 7 although bits 5 and 6 are never
     * read. TextButton keeps its own elevation and border defaults, and its default shape and
     * padding are the text variants.
     */
    @JvmStatic
    fun textButton(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?,
        contentPadding: PaddingValues?, content: ComposableBlock, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.emit {
        TextButton(
            { onClick() }, modifierOf(modifier, !defaults.gave(1)), !defaults.gave(2) || enabled,
            if (defaults.gave(3)) shape as Shape else ButtonDefaults.textShape,
            if (defaults.gave(4)) colors as ButtonColors else ButtonDefaults.textButtonColors(),
            contentPadding = if (defaults.gave(7)) contentPadding!! else ButtonDefaults.TextButtonContentPadding,
            content = content.scoped(),
        )
    }

    /**
     * Same bit layout as textButton, but the defaults are the outlined shape and colors with the
     * filled button's content padding.
     */
    @JvmStatic
    fun outlinedButton(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?,
        contentPadding: PaddingValues?, content: ComposableBlock, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.emit {
        OutlinedButton(
            { onClick() }, modifierOf(modifier, !defaults.gave(1)), !defaults.gave(2) || enabled,
            if (defaults.gave(3)) shape as Shape else ButtonDefaults.outlinedShape,
            if (defaults.gave(4)) colors as ButtonColors else ButtonDefaults.outlinedButtonColors(),
            contentPadding = if (defaults.gave(7)) contentPadding!! else ButtonDefaults.ContentPadding,
            content = content.scoped(),
        )
    }
}

/** Material 3 IconButton; defaults bits 1 modifier, 2 enabled, 3 colors. */
object IconButtons {
    /**
     * Bits 1 to 3 match IconButton's parameters after onClick. IconButton's content slot has no
     * RowScope receiver, unlike Button's, which is why content() is passed here rather than
     * scoped().
     */
    @JvmStatic
    fun iconButton(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: Any?, content: ComposableBlock, composer: UiComposer,
        changed: Int, defaults: Int,
    ) = composer.emit {
        IconButton(
            { onClick() }, modifierOf(modifier, !defaults.gave(1)), !defaults.gave(2) || enabled,
            if (defaults.gave(3)) colors as IconButtonColors else IconButtonDefaults.iconButtonColors(),
            content = content.content(),
        )
    }
}

/** Material 3 FilterChip. The call carries no defaults mask: null and false stand for the defaults. */
object Chips {
    /**
     * A null shape or colors falls through the elvis to the FilterChip default, while a non-null
     * value of another type throws ClassCastException; a null icon leaves its slot empty.
     */
    @JvmStatic
    fun chip(
        selected: Boolean, onClick: () -> Any?, label: ComposableBlock, modifier: Modifier?, enabled: Boolean, leadingIcon: ComposableBlock?,
        trailingIcon: ComposableBlock?, shape: Any?, colors: Any?, composer: UiComposer, changed: Int,
    ) = composer.emit {
        FilterChip(
            selected, { onClick() }, label.content(), modifierOf(modifier),
            leadingIcon = leadingIcon?.content(), trailingIcon = trailingIcon?.content(),
            shape = shape as Shape? ?: FilterChipDefaults.shape,
            colors = colors as SelectableChipColors? ?: FilterChipDefaults.filterChipColors(),
        )
    }
}

/**
 * Material 3 OutlinedTextField. Bit i of defaults leaves its parameter i at its default: 2 modifier,
 * 3 enabled, 4 readOnly, 6 label, 7 placeholder, 8 leadingIcon, 9 trailingIcon, 12 supportingText,
 * 14 visualTransformation, 15 keyboardOptions, 17 singleLine, 18 maxLines, 19 minLines.
 */
object TextFields {
    /**
     * value is parameter 0 and onValueChange parameter 1, so modifier is bit 2. readOnly counts
     * only when bit 4 is clear and it equals true, so null or any non-Boolean value reads as
     * editable. The casts on bits 14 and 15 throw if the given value has the wrong type.
     */
    @JvmStatic
    fun outlinedField(
        value: String, onValueChange: (Any?) -> Any?, modifier: Modifier?, enabled: Boolean, readOnly: Any?,
        label: ComposableBlock?, placeholder: ComposableBlock?, leadingIcon: ComposableBlock?, trailingIcon: ComposableBlock?, supportingText: ComposableBlock?, singleLine: Boolean,
        maxLines: Int, minLines: Int, visualTransformation: Any?, keyboardOptions: Any?, composer: UiComposer, changed: Int,
        defaults: Int,
    ) = composer.emit {
        // singleLine counts only when given, and it feeds both singleLine and the maxLines
        // default, matching OutlinedTextField's own rule. With bit 17 clear, singleLine true and
        // bit 18 set, maxLines is 1. With singleLine false or defaulted it is Int.MAX_VALUE, and a
        // given maxLines always wins.
        val oneLine = defaults.gave(17) && singleLine
        OutlinedTextField(
            value, { onValueChange(it) }, modifierOf(modifier, !defaults.gave(2)),
            enabled = !defaults.gave(3) || enabled,
            readOnly = defaults.gave(4) && readOnly == true,
            label = if (defaults.gave(6)) label?.content() else null,
            placeholder = if (defaults.gave(7)) placeholder?.content() else null,
            leadingIcon = if (defaults.gave(8)) leadingIcon?.content() else null,
            trailingIcon = if (defaults.gave(9)) trailingIcon?.content() else null,
            supportingText = if (defaults.gave(12)) supportingText?.content() else null,
            visualTransformation = if (defaults.gave(14)) visualTransformation as VisualTransformation
            else VisualTransformation.None,
            keyboardOptions = if (defaults.gave(15)) keyboardOptions as KeyboardOptions else KeyboardOptions.Default,
            singleLine = oneLine,
            maxLines = if (defaults.gave(18)) maxLines else if (oneLine) 1 else Int.MAX_VALUE,
            minLines = if (defaults.gave(19)) minLines else 1,
        )
    }
}

/** FlowRow; defaults bits 0 modifier, 1 and 2 the arrangements, 3 maxItemsInEachRow, 4 maxLines, 5 overflow. */
object FlowLayouts {
    /**
     * modifier is FlowRow's first parameter, so its bit is 0. The defaults are Start and Top
     * arrangements, no per-row or line limit (Int.MAX_VALUE) and Clip overflow, and a given
     * arrangement must be non-null.
     */
    @JvmStatic
    fun flowRow(
        modifier: Modifier?, horizontalArrangement: Arrangement.Horizontal?, verticalArrangement: Arrangement.Vertical?,
        maxItemsInEachRow: Int, maxLines: Int, overflow: Any?, content: ComposableBlock, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.emit {
        FlowRow(
            modifierOf(modifier, !defaults.gave(0)),
            if (defaults.gave(1)) horizontalArrangement!! else Arrangement.Start,
            if (defaults.gave(2)) verticalArrangement!! else Arrangement.Top,
            if (defaults.gave(3)) maxItemsInEachRow else Int.MAX_VALUE,
            if (defaults.gave(4)) maxLines else Int.MAX_VALUE,
            if (defaults.gave(5)) overflow as FlowRowOverflow else FlowRowOverflow.Clip,
            content.scoped(),
        )
    }
}

/**
 * LazyColumn; content, a one-argument function, gets the real LazyListScope. Defaults bits 0 modifier, 1 state,
 * 2 contentPadding, 4 verticalArrangement, 5 horizontalAlignment, 6 flingBehavior, 7 userScrollEnabled.
 */
object LazyLists {
    /**
     * Bit 3 would be reverseLayout, which is never passed, so the list keeps LazyColumn's default.
     * With bit 1 set, the state comes from rememberLazyListState, so the scroll position survives
     * recomposition at this call site. Inside the list builder, the LazyListScope receiver is
     * handed to content as its only argument.
     */
    @JvmStatic
    fun lazyColumn(
        modifier: Modifier?, state: Any?, contentPadding: PaddingValues?, verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?, flingBehavior: Any?, userScrollEnabled: Boolean,
        content: Any, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.emit {
        LazyColumn(
            modifierOf(modifier, !defaults.gave(0)),
            if (defaults.gave(1)) state as LazyListState else rememberLazyListState(),
            if (defaults.gave(2)) contentPadding!! else PaddingValues(0.dp),
            verticalArrangement = if (defaults.gave(4)) verticalArrangement!! else Arrangement.Top,
            horizontalAlignment = if (defaults.gave(5)) horizontalAlignment!! else Alignment.Start,
            flingBehavior = if (defaults.gave(6)) flingBehavior as FlingBehavior
            else androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior(),
            userScrollEnabled = !defaults.gave(7) || userScrollEnabled,
        ) { content.call1(this) }
    }
}

/** An indeterminate LinearProgressIndicator. The call carries no defaults mask: 0 stands for the default. */
object ProgressIndicators {
    /**
     * Each argument falls back to the library default at its zero value: 0L for color or
     * trackColor and 0f for gapSize. strokeCap 1 is Round and 2 is Square; every other value,
     * including 0, gives Butt, so 5 gives Butt.
     */
    @JvmStatic
    fun linearProgress(
        modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, composer: UiComposer,
        changed: Int,
    ) = composer.emit {
        LinearProgressIndicator(
            modifierOf(modifier),
            if (color != 0L) colorOf(color) else ProgressIndicatorDefaults.linearColor,
            if (trackColor != 0L) colorOf(trackColor) else ProgressIndicatorDefaults.linearTrackColor,
            if (strokeCap == 1) StrokeCap.Round else if (strokeCap == 2) StrokeCap.Square else StrokeCap.Butt,
            if (gapSize != 0f) gapSize.dp else ProgressIndicatorDefaults.LinearIndicatorTrackGapSize,
        )
    }
}

/**
 * The thickness float is taken as dp, and the color Long goes through colorOf only when bit 2 is
 * clear; both defaults come from DividerDefaults.
 */
object Dividers {
    /** HorizontalDivider; defaults bits 0 modifier, 1 thickness, 2 color. */
    @JvmStatic
    fun horizontalDivider(modifier: Modifier?, thickness: Float, color: Long, composer: UiComposer, changed: Int, defaults: Int) =
        composer.emit {
            HorizontalDivider(
                modifierOf(modifier, !defaults.gave(0)),
                if (defaults.gave(1)) thickness.dp else androidx.compose.material3.DividerDefaults.Thickness,
                if (defaults.gave(2)) colorOf(color) else androidx.compose.material3.DividerDefaults.color,
            )
        }
}

/**
 * icon and description take bits 0 and 1, so modifier is bit 2 and tint bit 3. A defaulted tint
 * reads LocalContentColor at this point in the composition, so the icon follows its enclosing
 * content color.
 */
object IconUi {
    /** Icon; defaults bits 2 modifier, 3 tint. */
    @JvmStatic
    fun icon(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: UiComposer, changed: Int, defaults: Int) =
        composer.emit {
            Icon(
                icon, description, modifierOf(modifier, !defaults.gave(2)),
                if (defaults.gave(3)) colorOf(tint) else androidx.compose.material3.LocalContentColor.current,
            )
        }
}
