/*
 * Turns a one-argument handler and a fixed option into a no-argument Action. invoke casts the
 * handler to Function1 and returns whatever the handler returns.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Hands a fixed option to a handler.
 */
public final class OptionAction implements Action {
    public final ValueHandler handler;
    public final Object option;

    public OptionAction(ValueHandler handler, Object option, byte kind) {
        this.handler = handler;
        this.option = option;
    }

    @Override
    public final Object invoke() {
        return ((Function1) handler).invoke(option);
    }
}
