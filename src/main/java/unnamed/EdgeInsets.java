/*
 * Wraps AndroidX Insets: of converts platform insets, which exist from API 29, and toString defers
 * to the wrapped value.
 */
package unnamed;

import androidx.core.graphics.Insets;

public final class EdgeInsets {
    public final Insets insets;

    public EdgeInsets(Insets insets) {
        this.insets = insets;
    }

    public static EdgeInsets of(android.graphics.Insets platform) {
        return new EdgeInsets(Insets.toCompatInsets(platform));
    }

    @Override
    public final String toString() {
        return insets.toString();
    }
}
