package app.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads parcelables written with a presence flag (0 for null, 1 followed by the value).
 */
public final class ParcelUtils {

    private ParcelUtils() {
    }

    public static <T extends Parcelable> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }
}
