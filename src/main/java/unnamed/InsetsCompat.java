/*
 * Converts platform WindowInsets to compat insets and wraps an existing compat instance in this
 * subclass.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

public final class InsetsCompat extends WindowInsetsCompat {
    public InsetsCompat(WindowInsetsCompat insets) {
        super(insets);
    }

    /** The platform insets as compat insets; view, when given, supplies the root insets. */
    public static InsetsCompat toCompat(WindowInsets insets, View view) {
        return new InsetsCompat(WindowInsetsCompat.toWindowInsetsCompat(insets, view));
    }
}
