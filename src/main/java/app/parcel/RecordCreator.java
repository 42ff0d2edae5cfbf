/*
 * Rebuilds a ConnectionRecord from a Parcel. It walks the safe-parcel fields up to the end
 * position taken from the object header and dispatches on each field id. It then checks that
 * reading stopped exactly at that end.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import response.ResponseDetails;
import result.ResultStatus;
import safeparcel.SafeParcelReader;

public final class RecordCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        // Fields missing from the parcel keep these defaults: code 0 and null status and extras,
        // not the 1 used by ConnectionRecord's no-argument constructor.
        int code = 0;

        ResultStatus status = null;

        ResponseDetails extras = null;

        int validatePosition = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < validatePosition) {

            int position = parcel.readInt();

            // the low 16 bits of the header hold the field id
            switch ((char) position) {
                case 1:
                    code = SafeParcelReader.readInt(parcel, position);
                    break;
                case 2:
                    status = SafeParcelReader.createParcelable(parcel, position, ResultStatus.CREATOR);
                    break;
                case 3:
                    extras = SafeParcelReader.createParcelable(parcel, position, ResponseDetails.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel carrying extra
                    // fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, position);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, validatePosition);
        return new ConnectionRecord(code, status, extras);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionRecord[size];
    }
}
