/*
 * Serves as the Parcelable creator for three types, picked by switching_field. Value 0 restores a
 * value with its snapshot policy, 1 restores the empty saved state, and any other value wraps the
 * parcel. The overload without a loader behaves like the one with a null loader, and newArray
 * builds an array of the same type that createFromParcel returns.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreatorDispatcher implements Parcelable.ClassLoaderCreator {
    public final byte switching_field;

    public ParcelableCreatorDispatcher(byte b) {
        this.switching_field = b;
    }

    /**
     * Reads the value first and the policy code second, so the writing side must use that order.
     * Code 0 maps to never equal, 1 to structural and 2 to referential; any other code fails.
     */
    public static RestoredMutableState readState(Parcel parcel, ClassLoader classLoader) {
        if (classLoader == null) {
            // Falls back to this class's loader, so the value can still be read when the caller
            // supplies none.
            classLoader = ParcelableCreatorDispatcher.class.getClassLoader();
        }
        Object readValue = parcel.readValue(classLoader);
        int readInt = parcel.readInt();
        EqualityPolicy policy;
        if (readInt != 0) {
            if (readInt != 1) {
                if (readInt != 2) {
                    Diagnostics.fail("Unsupported MutableState policy " + readInt + " was restored");
                    return null;
                }
                policy = SnapshotPolicies.REFERENTIAL_EQUALITY;
            } else {
                policy = PathMeasureWrapper.STRUCTURAL_EQUALITY;
            }
        } else {
            policy = SnapshotPolicies.NEVER_EQUAL;
        }
        return new RestoredMutableState(readValue, policy);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        switch (this.switching_field) {
            case 0:
                return readState(parcel, loader);
            case 1:
                {
                    SavedStateBase state;
                    // Only a null superState is accepted; a non-null one fails, and null is
                    // returned if the failure call returns.
                    if (parcel.readParcelable(loader) == null) {
                        state = EmptySavedState.EMPTY;
                    } else {
                        Diagnostics.fail("superState must be null");
                        state = null;
                    }
                    return state;
                }
            default:
                return new ParcelWrapper(parcel, loader);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.switching_field) {
            case 0:
                return new RestoredMutableState[i];
            case 1:
                return new EmptySavedState[i];
            default:
                return new ParcelWrapper[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        SavedStateBase state = null;
        switch (this.switching_field) {
            case 0:
                return readState(parcel, null);
            case 1:
                if (parcel.readParcelable(null) == null) {
                    state = EmptySavedState.EMPTY;
                } else {
                    Diagnostics.fail("superState must be null");
                }
                return state;
            default:
                return new ParcelWrapper(parcel, null);
        }
    }
}
