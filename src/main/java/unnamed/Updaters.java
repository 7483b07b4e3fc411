/*
 * Applies a node property only on insertion or when the value differs from the remembered one,
 * storing the new value before applying it.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class Updaters {
    /**
     * Sets a node property when the node is new or the value differs from the one it was last set
     * to.
     */
    public static final void set(UiComposer composer, Function2 setter, Object value) {
        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.real.apply(value, setter);
        }
    }
}
