/*
 * Binder stub that reads a Bundle from transaction 1 and passes it to the subclass's receive
 * method; the constructor fixes the interface descriptor for incoming calls.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleReceiverStub
  extends DescriptorBinder
  implements BundleCallback
{
  public BundleReceiverStub()
  {
    super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
  }
  
  // Transaction 1 carries a single Bundle for the receiver.
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
  {
    if (code == 1)
    {
      Bundle bundle = ParcelUtils.read(data, Bundle.CREATOR);
      ((BundleReceiver) this).receive(bundle);
      reply.writeNoException();
      return true;
    }
    // Returning false reports any other code as unhandled.
    return false;
  }
}
