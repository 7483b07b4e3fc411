/*
 * A shared saved state built on AbsSavedState.EMPTY_STATE, with its parcel creator taken from
 * ParcelableCreatorDispatcher kind 1.
 */
package unnamed;

import android.view.AbsSavedState;

/** The saved state of a class whose super class saves nothing. */
public final class EmptySavedState extends SavedStateBase {
    public static final EmptySavedState EMPTY = new EmptySavedState();
    public static final ParcelableCreatorDispatcher CREATOR = new ParcelableCreatorDispatcher((byte) 1);

    private EmptySavedState() {
        super(AbsSavedState.EMPTY_STATE);
    }
}
