/*
 * A measure scope that also provides screen density for intrinsic queries.
 */
package unnamed;

import java.util.Map;

/** The scope of a measure pass: layout reports the size and how the children are placed. */
public interface MeasureContext extends IntrinsicContext {
    MeasureOutcome layout(int width, int height, Map alignmentLines, Runnable placement);
}
