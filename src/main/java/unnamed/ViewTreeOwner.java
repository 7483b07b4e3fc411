/*
 * Gives a found LifecycleOwner one typed holder, so a lookup can return it or null.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** The lifecycle owner a view tree was given. */
public final class ViewTreeOwner {
    public final LifecycleOwner lifecycleOwner;

    public ViewTreeOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
