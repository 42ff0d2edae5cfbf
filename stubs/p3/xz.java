package p3;

import android.net.Uri;
import android.os.RemoteException;

import java.util.List;

/**
 * Stand-in for the ads SDK's remote content callback (shortened name): d0(uris) on success,
 * F(message) on failure; both may throw RemoteException as binder calls do.
 */
public interface xz {

    void d0(List<Uri> uris) throws RemoteException;

    void F(String message) throws RemoteException;
}
