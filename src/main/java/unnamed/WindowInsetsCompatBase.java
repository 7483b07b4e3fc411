/*
 * Holds the owning InsetsCompat and the platform WindowInsets for subclasses. Subclasses answer
 * inset, ignoring-visibility and visibility queries by compat type mask, and get a hook when a
 * view attaches.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** The version-specific part of InsetsCompat, over the platform insets. */
public abstract class WindowInsetsCompatBase {
    public final InsetsCompat host;
    public final WindowInsets platformInsets;

    public WindowInsetsCompatBase(InsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    public abstract void onViewAttached(View view);

    public abstract EdgeInsets getInsets(int typeMask);

    public abstract EdgeInsets getInsetsIgnoringVisibility(int typeMask);

    public abstract boolean isVisible(int typeMask);
}
