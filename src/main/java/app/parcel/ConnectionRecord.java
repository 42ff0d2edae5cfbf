/*
 * Holds a result code, a status and optional response details, and writes them to a Parcel as one
 * safe-parcel object with fields 1, 2 and 3. RecordCreator, exposed through CREATOR, reads those
 * same field ids back into a new instance.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import response.ResponseDetails;
import result.ResultStatus;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * Data record for Serialization / Deserialization Process
 */
public final class ConnectionRecord extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ConnectionRecord> CREATOR = new RecordCreator();

    public final int code;
    public final ResultStatus details;
    public final ResponseDetails extras;

    public ConnectionRecord() {
        this.code = 1;
        this.details = new ResultStatus(8, null);
        this.extras = null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {

        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        int x = this.code;
        // header of field 1 with a 4-byte payload
        parcel.writeInt(262145);
        // The raw int payload must follow its header at once, because RecordCreator reads field 1
        // with readInt straight after that header.
        parcel.writeInt(x);
        SafeParcelWriter.writeParcelable(parcel, 2, this.details, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.extras, flags, false);
        // Called after every field is written, so the header records where the object ends; the
        // reader loops only up to that end position.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public ConnectionRecord(int code, ResultStatus details, ResponseDetails extras) {

        this.code = code;
        this.details = details;
        this.extras = extras;
    }

}
