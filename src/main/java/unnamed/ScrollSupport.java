package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class ScrollSupport {
    public static final IntCounter rememberScroll(zq composer) {
        return (IntCounter) Saveables.rememberSaved(new Object[0], ScrollPosition.saver,
                (Function0<Object>) () -> new IntCounter(0), composer, 0, 4);
    }

    public static final UiModifier scrollable(Modifier modifier, ScrollPosition state) {
        return Modifiers.append(modifier, new androidx.compose.foundation.d(state, true));
    }
}
