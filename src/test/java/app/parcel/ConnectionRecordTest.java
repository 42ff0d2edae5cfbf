/*
 * Round-trips ConnectionRecord through an Android Parcel with its CREATOR. One test writes a full
 * record, and another hand-writes a safe-parcel object with extra fields. The shared readBack
 * helper also checks that reading consumed the parcel exactly.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import response.ResponseDetails;
import result.ResultStatus;
import safeparcel.SafeParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class ConnectionRecordTest {

    /**
     * Rewinds and reads one record, then asserts the read position equals the data size, so the
     * reader must stop exactly at the end of the object. The parcel is recycled, so it must not be
     * used afterwards.
     */
    private static ConnectionRecord readBack(Parcel parcel) {
        parcel.setDataPosition(0);
        ConnectionRecord read = ConnectionRecord.CREATOR.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return read;
    }

    @Test
    public void recordWrittenToParcelReadsBackTheSame() {
        Parcel parcel = Parcel.obtain();
        new ConnectionRecord(7, new ResultStatus(4, "sign in required"), new ResponseDetails("a@b.c"))
                .writeToParcel(parcel, 0);
        ConnectionRecord read = readBack(parcel);
        assertEquals(7, read.code);
        assertEquals(4, read.details.statusCode);
        assertEquals("sign in required", read.details.message);
        assertEquals("a@b.c", read.extras.accountName);
    }

    @Test
    public void unknownFieldsAreSkipped() {
        Parcel parcel = Parcel.obtain();
        // The returned header position is needed later by finishObjectHeader to fill in the
        // object's size.
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        parcel.writeInt(9 | 8 << 16); // field 9, 8 bytes: unknown to RecordCreator
        parcel.writeLong(-1L);
        // The header word packs the field id into the low 16 bits and the byte length into the
        // high 16 bits: field 1 with 4 bytes, holding the int 42 that becomes code.
        parcel.writeInt(1 | 4 << 16);
        parcel.writeInt(42);
        // A ResultStatus written under field 12 still leaves details null, so the reader does not
        // take field 12 as details.
        SafeParcelWriter.writeParcelable(parcel, 12, new ResultStatus(3, "x"), 0, false);
        // Filling in the size lets the reader jump to the object's end, which the position check
        // in readBack then confirms.
        SafeParcelWriter.finishObjectHeader(parcel, header);
        ConnectionRecord read = readBack(parcel);
        assertEquals(42, read.code);
        assertNull(read.details);
        assertNull(read.extras);
    }
}
