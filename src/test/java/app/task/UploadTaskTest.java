/*
 * Exercises UploadTask in the roles its constructors select: SQL with arguments bound by type, the
 * upload-finished handler over an AppContext queue, session-state resolution, a function-call
 * registry, an ordered modifier runner and a preferences key remover. The upload tests share the
 * queue helper, which fills the queue table and marks the first two rows as the batch in flight.
 * The queued helper then reads each row back as "rowid:retry_count".
 */
package app.task;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;

import script.EventFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.measurement.internal.Callable;
import app.measurement.internal.FunctionCall;
import app.measurement.internal.NumberValue;
import app.measurement.internal.ScopeWrapper;
import app.measurement.internal.Snapshot;
import app.measurement.internal.StringValue;
import app.measurement.internal.Value;
import db.Binder;
import measurement.AppContext;
import script.Context2;
import sessions.SessionEntry;
import sessions.SessionStore;

/** UploadTask's roles on real input. */
@RunWith(RobolectricTestRunner.class)
public class UploadTaskTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sqlWithArgumentsBindsEachByType() {
        // Passing null to create gives an in-memory database for this test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (a, b, c, d, e, f, g, h, i, j)");
        // The ten arguments have distinct Java types, one for each column, so each binding branch
        // is used once.
        UploadTask task = new UploadTask("INSERT INTO t VALUES (?,?,?,?,?,?,?,?,?,?)",
                new Object[] {null, new byte[] {7}, 1.5f, 2.5, 3L, 4, (short) 5, (byte) 6, "s", true});
        // getName returns the SQL string that the task was built with.
        SQLiteStatement statement = db.compileStatement(task.getName());
        task.bindArguments(new Binder(statement));
        statement.executeInsert();
        try (Cursor c = db.rawQuery("SELECT * FROM t", null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.isNull(0));
            assertArrayEquals(new byte[] {7}, c.getBlob(1));
            assertEquals(1.5, c.getDouble(2), 0);
            assertEquals(2.5, c.getDouble(3), 0);
            // The long, int, short and byte arguments 3 to 6 sit in columns 4 to 7 and read back
            // as integers, which is why i - 1 is expected.
            for (int i = 4; i < 8; i++) {
                assertEquals(i - 1, c.getLong(i));
            }
            assertEquals("s", c.getString(8));
            // The boolean true is stored as the integer 1.
            assertEquals(1, c.getLong(9));
        }
        UploadTask bad = new UploadTask("SELECT ?", new Object[] {new Object()});
        // A plain Object has no binding, and bindArguments rejects it with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> bad.bindArguments(new Binder(db.compileStatement("SELECT ?"))));
    }

    private AppContext app;
    private final List<Long> rows = new ArrayList<>();

    /**
     * Each row gets a one-byte bundle. pendingRowIds holds the first two row ids and uploading is
     * set, as if those rows were being uploaded.
     */
    private void queue(int count) {
        app = new AppContext(context);
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put("bundle", new byte[] {(byte) i});
            rows.add(app.database.getWritableDatabase().insert("queue", null, values));
        }
        app.pendingRowIds = new ArrayList<>(rows.subList(0, 2));
        app.uploading = true;
    }

    private List<String> queued() {
        List<String> out = new ArrayList<>();
        try (Cursor c = app.database.getReadableDatabase().rawQuery("SELECT rowid, retry_count FROM queue", null)) {
            while (c.moveToNext()) {
                out.add(c.getLong(0) + ":" + c.getInt(1));
            }
        }
        return out;
    }

    @Test
    public void uploadSuccessDeletesRowsAndStartsNext() {
        queue(3);
        // Status 204 counts as success: the two pending rows are deleted, the remaining row
        // becomes the new pending batch, and the upload flag is cleared.
        new UploadTask(app, "id").onUploadFinished("url", 204, null, null, null);
        assertEquals(Collections.singletonList(rows.get(2) + ":0"), queued());
        assertTrue(app.settings.lastUploadTime.get() > 0);
        assertEquals(0, app.settings.lastFailureTime.get());
        assertEquals(Collections.singletonList(rows.get(2)), app.pendingRowIds);
        assertEquals(0, app.uploadDisabledTime);
        assertFalse(app.uploading);
    }

    @Test
    public void uploadFailureKeepsRowsAndCountsRetry() {
        queue(3);
        // Status 500 keeps both pending rows, raises their retry count from 0 to 1 and clears the
        // batch. The third row is not pending and stays at 0.
        new UploadTask(app, "id").onUploadFinished("url", 500, null, null, null);
        assertEquals(Arrays.asList(rows.get(0) + ":1", rows.get(1) + ":1", rows.get(2) + ":0"), queued());
        assertTrue(app.settings.lastFailureTime.get() > 0);
        assertEquals(0, app.settings.lastServerErrorTime.get());
        assertNull(app.pendingRowIds);
        assertFalse(app.uploading);

        app.pendingRowIds = new ArrayList<>(rows.subList(0, 1));
        // Unlike 500, status 503 also records a server-error time, and it raises row 0's retry
        // count again, to 2.
        new UploadTask(app, "id").onUploadFinished("url", 503, null, null, null);
        assertTrue(app.settings.lastServerErrorTime.get() > 0);
        assertEquals(rows.get(0) + ":2", queued().get(0));
    }

    @Test
    public void missingRowRollsBackUnlessIgnorable() {
        queue(2);
        // Row 99 does not exist, so the delete cannot match the batch. Both rows remain and
        // uploading is disabled for a time.
        app.pendingRowIds = Arrays.asList(rows.get(0), 99L);
        new UploadTask(app, "id").onUploadFinished("url", 200, null, null, null);
        assertEquals(2, queued().size());
        assertNotEquals(0, app.uploadDisabledTime);

        app.pendingRowIds = Arrays.asList(rows.get(0), 99L);
        // Once 99 is listed as ignorable, the same batch commits: row 0 is deleted, the ignorable
        // list is cleared and upload is not disabled.
        app.ignorableRowIds = Collections.singletonList(99L);
        new UploadTask(app, "id").onUploadFinished("url", 200, null, null, null);
        assertEquals(Collections.singletonList(rows.get(1) + ":0"), queued());
        assertNull(app.ignorableRowIds);
        assertEquals(0, app.uploadDisabledTime);
    }

    /**
     * Stores an entry with the given name and status, together with a sequence number.
     */
    private static void put(SessionStore store, int id, String name, int status, int sequence) {
        store.sessions.put(id, new SessionEntry(new SessionEntry.State(name, status), sequence));
    }

    /**
     * Builds an update bundle with the session id, the name, and a status key formed from
     * "status:" plus the name.
     */
    private static Bundle update(int id, String name, int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("session_id", id);
        bundle.putString("name", name);
        bundle.putInt("status:" + name, status);
        return bundle;
    }

    @Test
    public void sessionStoreStates() {
        SessionStore store = new SessionStore();
        put(store, 1, "a", 2, 5);
        put(store, 2, "a", 1, 7);
        put(store, 3, "b", 6, 1);
        put(store, 4, "c", 1, 9);
        // For each requested name the newest entry by sequence is chosen: "a" has sequences 5 and
        // 7, so entry 2 wins. "c" is not requested and does not appear.
        Map<?, ?> newest = (Map<?, ?>) new UploadTask(store, Arrays.asList("a", "b")).resolveState();
        assertEquals(2, newest.size());
        assertSame(store.sessions.get(2), newest.get("a"));
        assertSame(store.sessions.get(3), newest.get("b"));

        // Given a single update bundle instead of a name list, resolveState answers with a
        // Boolean; these four cases fix that answer for a known id, an unknown id and different
        // statuses.
        assertEquals(Boolean.FALSE, new UploadTask(store, update(1, "a", 3)).resolveState());
        assertEquals(Boolean.TRUE, new UploadTask(store, update(1, "a", 1)).resolveState());
        assertEquals(Boolean.TRUE, new UploadTask(store, update(8, "a", 3)).resolveState());
        assertEquals(Boolean.FALSE, new UploadTask(store, update(3, "b", 1)).resolveState());
    }

    /**
     * The integer code becomes the function name as a string.
     */
    private static FunctionCall call(int code, Value... args) {
        return new FunctionCall(String.valueOf(code), Arrays.asList(args));
    }

    @Test
    public void registryResolvesCalls() {
        UploadTask registry = new UploadTask(0);
        Context2 scope = new Context2(registry);
        NumberValue two = new NumberValue(2);
        // A value that is not a call is returned as the same instance.
        assertSame(two, registry.resolveValue(scope, two));
        // 2 + 3 * 4: arguments are resolved through the registry too
        assertEquals(14.0, registry.resolveValue(scope, call(0, two, call(2, new NumberValue(3), new NumberValue(4)))).toNumber(), 0);
        // An unregistered code such as 99 is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> registry.resolveValue(scope, call(99, two)));
    }

    /**
     * The callable logs its key, then sets key → 1 in the params of the Snapshot held by the frame
     * of its first argument, and returns the given result.
     */
    private static Callable setting(List<String> log, String key, Value result) {
        return (scope, args) -> {
            log.add(key);
            ((Snapshot) ((ScopeWrapper) args.get(0)).frame.c).params.put(key, 1);
            return result;
        };
    }

    @Test
    public void modifiersRunInOrderAndUndoRejected() {
        UploadTask task = new UploadTask(5);
        List<String> log = new ArrayList<>();
        TreeMap<Integer, Callable> data = (TreeMap<Integer, Callable>) task.data;
        // Modifiers are inserted in reverse, but the log shows they run in ascending key order,
        // and the extra map's modifier runs after all of them.
        data.put(3, setting(log, "c", new StringValue("x")));
        data.put(2, setting(log, "b", new NumberValue(2)));
        data.put(1, setting(log, "a", new NumberValue(1)));
        ((TreeMap<Integer, Callable>) task.extra).put(0, setting(log, "d", new NumberValue(2)));
        EventFrame frame = new EventFrame();
        frame.c = new Snapshot(new HashMap<>());
        task.applyModifiers(new Context2(new UploadTask(0)), frame);
        assertEquals(Arrays.asList("a", "b", "c", "d"), log);
        // Only the changes made by a and d remain; those made by b and c are gone, even though all
        // four callables ran.
        assertEquals(new HashMap<>(Map.of("a", 1, "d", 1)), ((Snapshot) frame.c).params);
    }

    @Test
    public void clearStorageRemovesKey() {
        SharedPreferences prefs = context.getSharedPreferences("ads_store", Context.MODE_PRIVATE);
        prefs.edit().putString("k1", "v").putString("k2", "v").commit();
        // Only the named key is removed from the "ads_store" preferences; the other key stays.
        new UploadTask(context, "ads_store").clearStorage("k1");
        assertFalse(prefs.contains("k1"));
        assertTrue(prefs.contains("k2"));
    }
}
