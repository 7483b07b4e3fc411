package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;

public final class Modifiers {
    /**
     * Resolves composed modifiers and composition locals for a node.
     */
    public static final UiModifier materialize(zq composer, Modifier modifier) {
        return new UiModifier(ComposedModifierKt.materializeModifier(composer.real, UiModifier.unwrap(modifier)));
    }

    public static final UiModifier clip(Modifier modifier, Shape shape) {
        return new UiModifier(ClipKt.clip(UiModifier.unwrap(modifier), shape));
    }

    public static final UiModifier append(Modifier modifier, Modifier element) {
        return new UiModifier(UiModifier.unwrap(modifier).then(UiModifier.unwrap(element)));
    }
}
