/*
 * Adapts several callback interfaces onto one object whose payload holds a different object chosen
 * by the constructor and recorded in kind. Most methods cast payload to the one type they need:
 * RequestHandler for accept, RemoteContentCallback for onSuccess and onError, HttpRequest for
 * onComplete and onResult, AtomicLong for add, SharedPreferences for getFlag, FlagContentSource
 * for load, and CountDownLatch for onFailure and for handleResult unless kind is 7. Calling a
 * method on an instance built with another payload throws a ClassCastException, so each instance
 * should be used only through the methods matching its constructor.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import adsinternal.AdDebugLog;
import adsinternal.FutureCallback;
import adsinternal.HttpRequest;
import adsinternal.RemoteContentCallback;
import adsinternal.RequestConsumer;
import adsinternal.RequestHandler;
import adsinternal.RequestInfo;
import adsinternal.RequestResultListener;
import adsinternal.RequestTimingListener;
import adsinternal.ValueAdder;

import b4.w_2;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.tasks.OnFailureListener;
import com.zallemex.pomodorotimer.R;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import app.measurement.internal.FlagContentSource;
import app.measurement.internal.FlagLoader;

public class TaskHolder implements RequestConsumer, FutureCallback, ValueAdder, FlagLoader, RequestTimingListener, RequestResultListener, OnFailureListener {
    /**
     * Set by whichever constructor runs; the Context constructor can leave it null when no remote
     * context or preferences are found.
     */
    public Object payload;
    public final int kind;
    
    public TaskHolder(Context context, int kind) {
        this.kind = kind;
        switch (this.kind) {
            // Kind 9 holds ten strings, and randomIndex returns nextInt(10), that is 0 to 9, so
            // its result is always a valid index into this array.
            case 9:
                payload = new String[]{
                        context.getString(R.string.adv_1),
                        context.getString(R.string.adv_2),
                        context.getString(R.string.adv_3),
                        context.getString(R.string.adv_4),
                        context.getString(R.string.adv_5),
                        context.getString(R.string.adv_6),
                        context.getString(R.string.adv_7),
                        context.getString(R.string.adv_8),
                        context.getString(R.string.adv_9),
                        context.getString(R.string.adv_10),
                };
                return;
            // Every other kind passed here stores the remote context's shared preferences, which
            // getFlag reads later.
            default:
                try {
                    final Context remoteContext = GooglePlayServicesUtil.getRemoteContext(context);
                    final SharedPreferences prefs;
                    if (remoteContext == null) {
                        prefs = null;
                    } else {
                        // Mode 0 is MODE_PRIVATE.
                        prefs = remoteContext.getSharedPreferences("google_ads_flags", 0);
                    }
                    payload = prefs;
                } catch (Throwable t) {
                    Log.w("GmscoreFlag", "Error while getting SharedPreferences ", t);
                    payload = null;
                }
        }
    }

    public TaskHolder(RequestHandler dbRequest) {
        this.kind = 2;
        this.payload = dbRequest;
    }
    @Override
    public void accept(RequestInfo request) {
        ((RequestHandler) payload).handle(request);
    }
    @Override
    public void onSuccess(Object o) {
        // The result must be a Uri; it is delivered as a one-element list.
        final Uri uri = (Uri) o;
        try {
            ((RemoteContentCallback) payload).onContent(Collections.singletonList(uri));
        } catch (RemoteException e) {
            // A RemoteException from the callback is logged and not rethrown, so the caller sees a
            // normal return.
            AdDebugLog.w("", e);
        }
    }
    @Override
    public void onError(Throwable err) {
        try {
            ((RemoteContentCallback) payload).onError(
                    "Internal error: " + err.getMessage()
            );
        } catch (RemoteException e) {
            AdDebugLog.w("", e);
        }
    }

    public TaskHolder(HttpRequest httpRequest) {
        this.kind = 3;
        this.payload = httpRequest;
    }
    @Override
    public void add(long signalStrength) {
        ((AtomicLong) payload).getAndAdd(signalStrength);
    }
    @Override
    public void onComplete(int status, long waitTime) {
        ((HttpRequest) payload).listener.onStatus(status, System.currentTimeMillis() - waitTime);
    }
    @Override
    public void onResult(int status, long waitTime, String output) {
        ((HttpRequest) payload).listener.onResponse(status, System.currentTimeMillis() - waitTime, null, null, null, output);
    }

    public TaskHolder(RemoteContentCallback appContentRequest) {
        this.kind = 4;
        this.payload = appContentRequest;
    }

    public int randomIndex() {
        Random rnd = new Random();
        return rnd.nextInt(10);
    }

    public boolean getFlag(String flag) {
        try {
            // A null payload, left by a failed lookup, answers false for every flag.
            if ((SharedPreferences) this.payload == null) {
                return false;
            }
            // An absent key defaults to false, and any Throwable while reading also yields false.
            return ((SharedPreferences) this.payload).getBoolean(flag, false);
        } catch (Throwable t) {
            Log.w("GmscoreFlag", "Error while reading from SharedPreferences ", t);
            return false;
        }
    }

    public TaskHolder(FlagContentSource flagSource) {
        this.kind = 5;
        this.payload = flagSource;
    }
    // Reads key/value pairs from the first two columns of the queried rows.
    @Override
    public Object load() {
        FlagContentSource flagSource = (FlagContentSource) payload;
        // No selection, arguments or sort order are given, so every returned row is read; a null
        // cursor gives an empty map.
        Cursor cursor = flagSource.resolver.query(flagSource.uri, FlagContentSource.COLUMNS, null, null, null);
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            Map<String, String> flags;
            // Up to 256 rows use an ArrayMap sized to the count. Above that, a HashMap with load
            // factor 1.0 never rehashes while loading: for example, 300 rows give capacity 512 and
            // threshold 512.
            if (count <= 256) {
                flags = new androidx.collection.ArrayMap<>(count);
            } else {
                flags = new HashMap<>(count, 1.0F);
            }
            while (cursor.moveToNext()) {
                // Column 0 is the key and column 1 the value; a repeated key keeps the value from
                // its last row.
                flags.put(cursor.getString(0), cursor.getString(1));
            }
            return flags;
        } finally {
            // Closes the cursor on the empty return, the filled return and on exceptions alike.
            cursor.close();
        }
    }

    public TaskHolder(w_2 fileUtils) {
        this.kind = 7;
        this.payload = fileUtils;
    }

    public void handleResult(Object result) {
        switch (kind) {
            case 7:
                w_2 fileUtils = (w_2) payload;
                // Unchecked cast: result must be a List of file names.
                List<String> fileNames = (List<String>) result;
                int perBackupSize = fileUtils.b.a();

                // Each file from h() whose name is not in the list and whose w_2.d(f, true) value
                // differs from fileUtils.b.a() is passed to w_2.j.
                for (File f : fileUtils.h()) {
                    if (!fileNames.contains(f.getName())) {
                        if (w_2.d(f, true) != perBackupSize) {
                            w_2.j(f);
                        }
                    }
                }
                return;
            default:
                ((CountDownLatch) payload).countDown();
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) payload).countDown();
    }

    // The payload type depends on the kind.
    public TaskHolder(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 6:
                this.payload = new HashMap<>();
                break;
            case 8:
                this.payload = new CountDownLatch(1);
                break;
            case 10:
                this.payload = new AtomicLong();
                break;
            // Any kind other than 6, 8 and 10 gets an empty ArrayDeque.
            default:
                this.payload = new ArrayDeque<>();
        }
    }
}
