/*
 * Implements Compose's MeasureResult by returning the values it was built with. The layout system
 * reads the size and alignment lines after measuring, then calls placeChildren during placement.
 * That call runs placement, so placement holds the code that places the children. The alignment
 * map is returned as given. If placement is null, the failure shows up only when placement runs.
 */
package unnamed;

import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.MeasureResult;

import java.util.Map;

/** A measure result: size, alignment lines, and the placement that placeChildren runs. */
public class MeasureOutcome implements MeasureResult {
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final Runnable placement;

    public MeasureOutcome(int width, int height, Map alignmentLines, Runnable placement) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placement = placement;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final Map<AlignmentLine, Integer> getAlignmentLines() {
        return alignmentLines;
    }

    @Override
    public final void placeChildren() {
        placement.run();
    }
}
