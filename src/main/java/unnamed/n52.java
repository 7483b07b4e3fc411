package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.graphics.Shape;

public final class n52 {
    public static final UiModifier t(zq composer, Modifier modifier) {
        return Modifiers.materialize(composer, modifier);
    }

    public static final UiModifier f(Modifier modifier, Shape shape) {
        return Modifiers.clip(modifier, shape);
    }

    public static final UiModifier i(Modifier modifier, Modifier element) {
        return Modifiers.append(modifier, element);
    }

    public static final UiModifier w(Modifier modifier, float degrees) {
        return new UiModifier(RotateKt.rotate(UiModifier.unwrap(modifier), degrees));
    }
}
