/*
 * The platform EdgeEffect, built from a context alone.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

/** The glow edge effect of releases before SDK 31. */
public final class LegacyEdgeEffect extends EdgeEffect {
    public LegacyEdgeEffect(Context context) {
        super(context);
    }
}
