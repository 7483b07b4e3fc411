/*
 * Wraps a CompositionLocalMap. Its equality follows the wrapped map.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

/**
 * The composition locals in effect at a node, as its locals setter takes them.
 */
public final class LocalValuesMap implements LocalValueMap, LocalsMap {
    public final CompositionLocalMap real;

    public LocalValuesMap(CompositionLocalMap real) {
        this.real = real;
    }

    @Override
    public final boolean equals(Object other) {
        // Wrappers around equal maps count as equal, so setting an unchanged locals map is seen as
        // no change.
        return other instanceof LocalValuesMap && ((LocalValuesMap) other).real.equals(real);
    }

    @Override
    public final int hashCode() {
        return real.hashCode();
    }
}
