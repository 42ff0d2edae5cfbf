package adsinternal;

import android.net.Uri;
import android.os.RemoteException;

import java.util.List;

/**
 * Stand-in for the ads SDK's remote content callback: onContent(uris) on success,
 * onError(message) on failure; both may throw RemoteException as binder calls do.
 */
public interface RemoteContentCallback {

    void onContent(List<Uri> uris) throws RemoteException;

    void onError(String message) throws RemoteException;
}
