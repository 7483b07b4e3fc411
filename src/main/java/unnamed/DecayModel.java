/*
 * Implementations sit between input and scrolling, wrapping each scroll call with their own
 * effect.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** An overscroll effect: takes a scroll delta, lets scroll consume part of it, returns what was consumed. */
public interface DecayModel {
    long decayOffset(long delta, int source, Function1 scroll);
}
