/*
 * onAdd must be a Function1, or the cast throws ClassCastException.
 */
package unnamed;

/**
 * Adds the typed hub code, then clears the field.
 */
public final class SubmitHubAction implements Action {
    public final ValueHandler onAdd;
    public final MutableValue input;

    public SubmitHubAction(ValueHandler onAdd, MutableValue input, byte kind) {
        this.onAdd = onAdd;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        ((kotlin.jvm.functions.Function1) onAdd).invoke(input.getValue());
        // The field is cleared only after onAdd returns, so if onAdd throws, the typed text stays.
        input.setValue("");
        return UnitValue.INSTANCE;
    }
}
