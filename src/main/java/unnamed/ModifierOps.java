/*
 * Provides static helpers that wrap a Compose Modifier into a UiModifier.
 */
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;

import kotlin.jvm.functions.Function3;

public final class ModifierOps {
    public static final UiModifier materialize(UiComposer composer, Modifier modifier) {
        return Modifiers.materialize(composer, modifier);
    }

    /**
     * Adds the modifier that factory builds where the element is composed.
     */
    public static final UiModifier applyInsets(Modifier modifier, Function3 factory) {
        // The factory runs where the modifier is used in composition and receives the modifier and
        // composer. No inspector information is recorded.
        return new UiModifier(ComposedModifierKt.composed(UiModifier.unwrap(modifier),
                InspectableValueKt.getNoInspectorInfo(), factory));
    }
}
