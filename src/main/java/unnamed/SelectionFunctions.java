/*
 * Hands the stored code to onSelect and then runs onDone, returning whatever onDone returns.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Picks an airport code, then closes the picker.
 */
public final class SelectionFunctions implements Action {
    public final ValueHandler onSelect;
    public final String code;
    public final Fn0 onDone;

    public SelectionFunctions(ValueHandler onSelect, String code, Fn0 onDone, byte kind) {
        this.onSelect = onSelect;
        this.code = code;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        ((Function1) onSelect).invoke(code);
        // onDone runs only after onSelect returns normally, so an exception thrown by onSelect
        // skips it.
        return onDone.invoke();
    }
}
