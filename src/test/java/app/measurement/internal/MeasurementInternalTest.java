/*
 * Tests three pieces of the measurement layer. The first test hand-builds a binder transaction for
 * a bundle receiver and checks that only transaction code 1 reaches receive. The second changes a
 * settings message through its static setters and reads it back. The third checks that the
 * settings supplier's shared instance keeps returning one Settings object.
 */
package app.measurement.internal;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The measurement messages, bundle receiver and settings supplier. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementInternalTest {

    @Test
    public void bundleInTransactionOneReachesReceive() throws Exception {
        // A one-slot array lets the local receiver class record the bundle, since a captured local
        // variable cannot be reassigned.
        Bundle[] received = new Bundle[1];
        class Receiver extends BundleReceiverStub implements BundleReceiver {
            @Override
            public void receive(Bundle bundle) {
                received[0] = bundle;
            }
        }
        Receiver receiver = new Receiver();
        Bundle bundle = new Bundle();
        bundle.putString("event", "start");
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The token comes from the receiver's own descriptor, so the transaction is addressed to
        // that receiver.
        data.writeInterfaceToken(receiver.getInterfaceDescriptor());
        // The int 1 is written just before the bundle, as the marker the receiver reads ahead of
        // the bundle's contents.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        assertTrue(receiver.transact(1, data, reply, 0));
        assertEquals("start", received[0].getString("event"));
        // The reply is rewound before reading; readException throws if an exception was written,
        // so getting past it means receive returned normally.
        reply.setDataPosition(0);
        reply.readException();

        // The slot is cleared so that the assertNull below proves code 2 never called receive.
        received[0] = null;
        Parcel other = Parcel.obtain();
        other.writeInterfaceToken(receiver.getInterfaceDescriptor());
        assertFalse(receiver.transact(2, other, Parcel.obtain(), 0));
        assertNull(received[0]);
    }

    @Test
    public void aSettingsMessageSetThroughItsSettersReadsBack() {
        SettingsMessage message = (SettingsMessage) SettingsMessage.getDefaultInstance().dynamicMethod(4, null, null);
        SettingsMessage.setCode(message, 7);
        SettingsMessage.setEnabled(message, true);
        assertTrue(message.hasCode() && message.hasEnabled() && message.isEnabled());
        assertEquals(7, message.getCode());
        assertFalse(message.hasSecondary());
        // An unset message field reads back as the Setting default instance, not null.
        assertSame(Setting.getDefaultInstance(), message.getSecondary());
        assertFalse(SettingsMessage.getDefaultInstance().hasCode());
        assertNotNull(SettingsMessage.newBuilder());
    }

    @Test
    public void settingsSupplierMakesSettingsOnce() {
        Settings settings = SettingsSupplier.INSTANCE.get();
        assertNotNull(settings);
        assertSame(settings, SettingsSupplier.INSTANCE.get());
        // Only INSTANCE caches its Settings; a newly made supplier builds a separate one.
        assertNotSame(settings, new SettingsSupplier().get());
    }
}
