/*
 * A Parcelable carrying one account name, written and read back as a single string.
 */
package response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services' sign-in response details: the account name it resolved.
 */
public class ResponseDetails implements Parcelable {

    public static final Parcelable.Creator<ResponseDetails> CREATOR = new Parcelable.Creator<ResponseDetails>() {
        @Override
        public ResponseDetails createFromParcel(Parcel parcel) {
            return new ResponseDetails(parcel.readString());
        }

        @Override
        public ResponseDetails[] newArray(int size) {
            return new ResponseDetails[size];
        }
    };

    public final String accountName;

    public ResponseDetails(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(accountName);
    }
}
