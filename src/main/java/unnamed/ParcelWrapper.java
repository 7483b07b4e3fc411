/*
 * Parcel finds this type through CREATOR, kind 2 of a shared dispatcher, and construction hands
 * the parcel and loader to SavedStateBase.
 */
package unnamed;

import android.os.Parcel;

/** Saved state read back from a Parcel. */
public final class ParcelWrapper extends SavedStateBase {
    public static final ParcelableCreatorDispatcher CREATOR = new ParcelableCreatorDispatcher((byte) 2);

    public ParcelWrapper(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
