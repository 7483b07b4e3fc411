/*
 * Wraps a Compose Modifier so it can be passed where a ModifierChain is expected, forwarding every
 * Modifier operation to the chain held in real.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A Compose modifier chain as the screens pass it around.
 */
public class UiModifier implements Modifier, ModifierChain {
    public final Modifier real;

    public UiModifier(Modifier real) {
        this.real = real;
    }

    public static final Modifier unwrap(Modifier modifier) {
        // Strips one wrapper layer; any other Modifier, null included, comes back as it is.
        return modifier instanceof UiModifier ? ((UiModifier) modifier).real : modifier;
    }

    @Override
    public final <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return real.foldIn(initial, operation);
    }

    @Override
    public final <R> R foldOut(R initial, Function2<? super Element, ? super R, ? extends R> operation) {
        return real.foldOut(initial, operation);
    }

    @Override
    public final boolean any(Function1<? super Element, Boolean> predicate) {
        return real.any(predicate);
    }

    @Override
    public final boolean all(Function1<? super Element, Boolean> predicate) {
        return real.all(predicate);
    }

    @Override
    public final UiModifier then(Modifier other) {
        // Unwrapping other joins the two real chains instead of nesting a wrapper inside real.
        // This object stays unchanged, and a new wrapper is returned.
        return new UiModifier(real.then(unwrap(other)));
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hashCode both follow real, so wrappers of equal chains match, but a wrapper
        // never equals a bare Modifier.
        return other instanceof UiModifier && ((UiModifier) other).real.equals(real);
    }

    @Override
    public final int hashCode() {
        return real.hashCode();
    }

    @Override
    public final String toString() {
        return real.toString();
    }
}
