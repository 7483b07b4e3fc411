/*
 * Passes three values, the changed flags and a kind straight to PickerRestart.
 */
package unnamed;

public final class TripleRestartLambda extends PickerRestart {
    public TripleRestartLambda(Object first, Object second, Object third, int changed, byte kind) {
        super(first, second, third, changed, kind);
    }
}
