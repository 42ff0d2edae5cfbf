package app.measurement.internal;

import android.os.Bundle;

/**
 * Takes the Bundle that arrives in a BundleReceiverStub's transaction 1.
 */
public interface BundleReceiver extends BundleCallback {
    void receive(Bundle bundle);
}
