/*
 * Keeps queued upload rows in a SQLite "queue" table, opened through SQLiteOpenHelper's readable
 * and writable handles, while the thread and setup checks pass through to the owning AppContext.
 */
package measurement;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the measurement service's local database: the "queue" table of bundles waiting for
 * upload (rowid, bundle, retry_count).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public final AppContext owner;

    public DatabaseHelper(AppContext owner, Context context) {
        super(context, "measurement.db", null, 1);
        this.owner = owner;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE queue (bundle BLOB NOT NULL, retry_count INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void checkOnWorkerThread() {
        owner.getScheduler().checkOnWorkerThread();
    }

    public void checkInitialized() {
        owner.checkInitialized();
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    /** Counts one more failed try for each row. */
    public void recordFailedUploads(List<Long> rowIds) {
        SQLiteDatabase db = getWritableDatabase();
        for (Long rowId : rowIds) {
            db.execSQL("UPDATE queue SET retry_count = retry_count + 1 WHERE rowid = ?", new Object[] {rowId});
        }
    }

    long countQueued() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "queue");
    }

    List<Long> queuedRowIds() {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT rowid FROM queue ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids;
    }
}
