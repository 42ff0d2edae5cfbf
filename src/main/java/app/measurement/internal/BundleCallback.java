package app.measurement.internal;

import android.os.IInterface;

/**
 * The binder interface of a receiver of Bundles.
 */
public interface BundleCallback extends IInterface {
}
