/*
 * Forwards listOf to KtHelpers.
 */
package unnamed;

import java.util.List;

public final class ListUtils {
    public static final List listOf(Object[] elements) {
        return KtHelpers.listOf(elements);
    }
}
