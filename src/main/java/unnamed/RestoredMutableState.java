/*
 * The constructor unwraps the EqualityPolicy to its inner policy. Writing casts the inherited
 * state to Parcelable and lets it write itself, so a state that is not Parcelable fails with
 * ClassCastException. CREATOR reads it back through a ParcelableCreatorDispatcher built with byte
 * 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A state that can be saved in a Parcel: its value, then its policy's code (never-equal 0, structural 1, referential 2). */
public final class RestoredMutableState extends MutableValue implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelableCreatorDispatcher((byte) 0);

    public RestoredMutableState(Object value, EqualityPolicy policy) {
        super(value, policy.policy);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ((Parcelable) state).writeToParcel(parcel, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
