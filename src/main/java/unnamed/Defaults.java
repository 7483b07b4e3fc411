/*
 * Holds one shared immutable empty set; EffectLambda writes it to close every open option.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class Defaults {
    /**
     * No split option is open.
     */
    public static final Set empty = SetsKt.emptySet();
}
