package unnamed;

import androidx.compose.ui.Alignment;

public final class Alignments {
    public static final HorizontalAlign horizontalStart = new HorizontalAlign(Alignment.Companion.getStart());
    public static final HorizontalAlign horizontalDefault = horizontalStart;
    public static final HorizontalAlign START = horizontalStart;
    public static final HorizontalAlign horizontalEnd = new HorizontalAlign(Alignment.Companion.getEnd());
    public static final VerticalAlign verticalCenter = new VerticalAlign(Alignment.Companion.getCenterVertically());
    public static final VerticalAlign verticalTop = new VerticalAlign(Alignment.Companion.getTop());
    public static final VerticalAlign verticalDefault = verticalTop;
}
