/*
 * Passes the parent's saved state straight to AbsSavedState, or passes a parcel and class loader
 * from which AbsSavedState reads that state back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/** Saved view state that carries its super class's saved state. */
public abstract class SavedStateBase extends AbsSavedState {
    protected SavedStateBase(Parcelable superState) {
        super(superState);
    }

    protected SavedStateBase(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
