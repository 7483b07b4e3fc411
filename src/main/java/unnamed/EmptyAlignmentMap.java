/*
 * Another name for the same shared empty map that EmptyMapValue holds.
 */
package unnamed;

import java.util.Map;

public final class EmptyAlignmentMap {
    public static final Map INSTANCE = EmptyMapValue.INSTANCE;
}
