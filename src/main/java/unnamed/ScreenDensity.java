/*
 * Implementers supply density and font scale. toPx multiplies dp by density and roundToPx rounds
 * half up, so density 1.5 turns 3 dp into 4.5 and then 5.
 */
package unnamed;

/** Pixels per dp and the font scale, with dp to pixel conversion. */
public interface ScreenDensity {
    float getDensity();

    float getFontScale();

    default float toPx(float dp) {
        return dp * getDensity();
    }

    /** toPx rounded; an infinite result gives Integer.MAX_VALUE. */
    default int roundToPx(float dp) {
        float px = toPx(dp);
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }
}
