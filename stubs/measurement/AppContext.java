package measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the measurement service's upload side: its settings, clock, logger, the local "queue"
 * database and the network monitor, and the state of the upload in flight. There is no server here:
 * uploadPendingData() only takes the next batch of queued rows and marks the upload as running.
 */
public class AppContext {

    /** Time between scheduled uploads. */
    public static final long UPLOAD_INTERVAL_MS = 60 * 60 * 1000L;

    public final Settings settings;
    public final DatabaseHelper database;
    public final NetworkMonitor networkMonitor;

    /** Row ids of the batch being uploaded. */
    public List<Long> pendingRowIds;
    /** Row ids whose failed delete may be ignored. */
    public List<Long> ignorableRowIds;
    public long nextUploadTime = -1L;
    /** Non-zero while uploads are off after a database error. */
    public long uploadDisabledTime;
    public boolean uploading;

    private final Clock clock = new Clock();
    private final Logger logger = new Logger();
    private final Scheduler scheduler = new Scheduler();

    public AppContext(Context context) {
        settings = new Settings(context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE));
        database = new DatabaseHelper(this, context);
        networkMonitor = new NetworkMonitor(context);
    }

    /** Throws when a component the caller needs was not created. */
    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** The stand-in is ready once constructed. */
    public void checkInitialized() {
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public Clock getClock() {
        return clock;
    }

    public Logger getLogger() {
        return logger;
    }

    /** The next upload comes one interval after the last attempt, or not at all while the queue is empty. */
    public void scheduleUpload() {
        long last = Math.max(settings.lastUploadTime.get(), settings.lastFailureTime.get());
        nextUploadTime = hasPendingUploads() ? last + UPLOAD_INTERVAL_MS : -1L;
    }

    public boolean hasPendingUploads() {
        return database.countQueued() > 0;
    }

    /** Starts the next upload: the queued row ids become the pending batch. */
    public void uploadPendingData() {
        pendingRowIds = new ArrayList<>(database.queuedRowIds());
        uploading = true;
    }

    /** Runs after every upload callback; nothing waits on an upload in the stand-in. */
    public void afterUpload() {
    }

    /** Wall and boot clocks. */
    public static class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    }

    /** The service runs its work on the caller's thread here. */
    public static class Scheduler {
        public void checkOnWorkerThread() {
        }
    }

    /** Log channels over android.util.Log. */
    public static class Logger {
        public final Channel verbose = new Channel(Log.VERBOSE);
        public final Channel error = new Channel(Log.ERROR);

        /** Logs a message followed by its values. */
        public static class Channel {
            private final int priority;

            Channel(int priority) {
                this.priority = priority;
            }

            public void log(String message, Object... values) {
                StringBuilder text = new StringBuilder(message);
                for (Object value : values) {
                    text.append(", ").append(value);
                }
                Log.println(priority, "Measurement", text.toString());
            }
        }
    }

    /** Upload times kept in SharedPreferences. */
    public static class Settings {
        public final LongPref lastUploadTime;
        public final LongPref lastFailureTime;
        public final LongPref lastServerErrorTime;

        Settings(SharedPreferences prefs) {
            lastUploadTime = new LongPref(prefs, "last_upload");
            lastFailureTime = new LongPref(prefs, "last_failure");
            lastServerErrorTime = new LongPref(prefs, "last_server_error");
        }
    }

    /** One long preference; 0 when unset. */
    public static class LongPref {
        private final SharedPreferences prefs;
        private final String key;

        LongPref(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public long get() {
            return prefs.getLong(key, 0L);
        }

        public void set(long value) {
            prefs.edit().putLong(key, value).apply();
        }
    }
}
