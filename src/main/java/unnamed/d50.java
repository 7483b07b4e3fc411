package unnamed;

import androidx.compose.ui.Alignment;

public final class d50 {
    public static final of q = Alignments.horizontalStart;
    public static final of s = Alignments.horizontalEnd;
    public static final pf o = Alignments.verticalCenter;
    public static final pf n = Alignments.verticalTop;
    public static final Alignment e = Alignment.Companion.getTopStart();
    public static final Alignment i = Alignment.Companion.getCenter();
}
