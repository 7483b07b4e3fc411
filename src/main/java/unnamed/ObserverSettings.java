/*
 * Holds only the default change handler. The private constructor prevents instances, so the
 * handler is read statically.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ObserverSettings {
    /** Runs each change callback at once, on the calling thread. */
    public static final Function1<Function0<kotlin.Unit>, kotlin.Unit> DEFAULT_HANDLER = callback -> callback.invoke();

    private ObserverSettings() {
    }
}
