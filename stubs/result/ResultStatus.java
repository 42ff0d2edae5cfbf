/*
 * A Parcelable status code and message, which writeToParcel and CREATOR both handle in
 * int-then-string order.
 */
package result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services' connection result: a status code and an optional message.
 */
public class ResultStatus implements Parcelable {

    public static final Parcelable.Creator<ResultStatus> CREATOR = new Parcelable.Creator<ResultStatus>() {
        @Override
        public ResultStatus createFromParcel(Parcel parcel) {
            return new ResultStatus(parcel.readInt(), parcel.readString());
        }

        @Override
        public ResultStatus[] newArray(int size) {
            return new ResultStatus[size];
        }
    };

    public final int statusCode;

    public final String message;

    public ResultStatus(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(statusCode);
        parcel.writeString(message);
    }
}
