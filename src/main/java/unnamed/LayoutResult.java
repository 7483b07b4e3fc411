/*
 * A MeasureOutcome that lookahead-aware measure scopes return.
 */
package unnamed;

import java.util.Map;

public class LayoutResult extends MeasureOutcome {
    public LayoutResult(int width, int height, Map alignmentLines, Runnable placement) {
        super(width, height, alignmentLines, placement);
    }
}
