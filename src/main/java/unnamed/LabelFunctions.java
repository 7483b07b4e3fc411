/*
 * Draws one line of label text and can serve as either a two-argument or a three-argument
 * composable lambda. Both invoke forms end in the same TextUi.text call. The three-argument form
 * drops its first argument and forwards the composer and flags. Any kind other than 0 shows text
 * unchanged. For example, kind 0 with text "LHR" shows "Use code LHR".
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A text label for a field or a button. Kind 0 offers a typed airport code ("Use code XYZ"); kind 1
 * shows its text as it is.
 */
public final class LabelFunctions implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
    public final String text;
    public final byte kind;

    public LabelFunctions(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        String shown = kind == 0 ? "Use code " + text : text;
        // Only the shown string and the composer vary; the incoming changed flags are not passed
        // on.
        TextUi.text(shown, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (UiComposer) composer, 0, 0, 131070);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // A receiver scope, for example from a Row or Column content block, has no effect on the
        // label.
        return invoke(composer, changed);
    }
}
