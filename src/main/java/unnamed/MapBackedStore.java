/*
 * Wraps a map that is given in from outside.
 */
package unnamed;

import java.util.Map;

public final class MapBackedStore {
    public final Map map;

    public MapBackedStore(Map map) {
        this.map = map;
    }
}
