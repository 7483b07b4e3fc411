/*
 * Narrows layout's return type to LayoutResult, so lookahead-aware scopes return that subclass.
 */
package unnamed;

import java.util.Map;

/** A measure scope that also tells whether this is a lookahead pass. */
public interface MeasuringScope extends MeasureContext {
    boolean isLookingAhead();

    @Override
    LayoutResult layout(int width, int height, Map alignmentLines, Runnable placement);
}
