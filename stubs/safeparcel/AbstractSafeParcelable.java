package safeparcel;

import android.os.Parcelable;

/**
 * Stand-in for Play services' SafeParcelable base: a Parcelable with no special contents; the
 * subclass writes its fields with SafeParcelWriter.
 */
public abstract class AbstractSafeParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
