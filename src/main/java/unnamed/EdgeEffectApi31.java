/*
 * A singleton forwarding edge effect creation and distance reads to EdgeEffectCompat. That library
 * uses the stretch APIs on SDK 31 and later; on older versions it gives a plain effect and a
 * distance of 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

import androidx.core.widget.EdgeEffectCompat;

/** The stretch edge effect calls of SDK 31 and later. */
public final class EdgeEffectApi31 {
    public static final EdgeEffectApi31 INSTANCE = new EdgeEffectApi31();

    public final EdgeEffect create(Context context, AttributeSet attrs) {
        return EdgeEffectCompat.create(context, attrs);
    }

    public final float getDistance(EdgeEffect effect) {
        return EdgeEffectCompat.getDistance(effect);
    }
}
