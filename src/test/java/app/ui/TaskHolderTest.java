/*
 * Tests TaskHolder in the roles chosen by its constructor arguments: reading boolean flags from
 * preferences, loading a flag map from a content provider, deleting files, counting down a latch,
 * summing into a counter and forwarding calls to several callback kinds. FlagProvider is a minimal
 * content provider whose static rows feed the flag-loading test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.measurement.internal.FlagContentSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import adsinternal.HttpRequest;
import adsinternal.RemoteContentCallback;
import adsinternal.RequestInfo;
import b4.w_2;

@RunWith(RobolectricTestRunner.class)
public class TaskHolderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void flagsAreReadFromTheAdsFlagPreferences() {
        // commit writes the flag synchronously, so the holder sees it at once.
        context.getSharedPreferences("google_ads_flags", 0).edit().putBoolean("on", true).commit();
        TaskHolder holder = new TaskHolder(context, 0);
        assertTrue(holder.getFlag("on"));
        assertFalse(holder.getFlag("unset"));
        assertFalse(new TaskHolder(0).getFlag("on")); // not preferences: read error gives false
    }

    /**
     * rows is static and shared by every query, so tests must clear it before use. query returns
     * the rows under whatever projection it is asked for.
     */
    public static class FlagProvider extends ContentProvider {
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void flagCacheReadsTheQueriedRowsIntoAMap() {
        // Registers the provider under the authority "flags", which the content URI below points
        // at.
        Robolectric.setupContentProvider(FlagProvider.class, "flags");
        TaskHolder holder = new TaskHolder(new FlagContentSource(context.getContentResolver(), Uri.parse("content://flags/all")));
        FlagProvider.rows.clear();
        assertTrue(((Map<?, ?>) holder.load()).isEmpty());
        // "a" appears twice, and the later row wins, so the map has 2 entries with "a" → "3".
        FlagProvider.rows.addAll(Arrays.asList(new String[]{"a", "1"}, new String[]{"b", "2"}, new String[]{"a", "3"}));
        Map<?, ?> flags = (Map<?, ?>) holder.load();
        assertEquals(2, flags.size());
        assertEquals("3", flags.get("a"));
        assertEquals("2", flags.get("b"));
    }

    @Test
    public void fileCleanUpDeletesUnlistedFilesOfTheWrongSize() throws Exception {
        File dir = Files.createTempDirectory("cache").toFile();
        File listed = write(dir, "listed", 1);
        File complete = write(dir, "complete", 4);
        File partial = write(dir, "partial", 2);
        // "listed" is kept although it is only 1 byte, "complete" has 4 bytes, matching the 4 the
        // lambda returns, and is kept, while the unlisted 2-byte "partial" is deleted.
        new TaskHolder(new w_2(dir, () -> 4)).handleResult(Collections.singletonList("listed"));
        assertTrue(listed.exists());
        assertTrue(complete.exists());
        assertFalse(partial.exists());
    }

    private static File write(File dir, String name, int size) throws Exception {
        File file = new File(dir, name);
        // The file is filled with size zero bytes, so only its length matters.
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    @Test
    public void callbackKindsHandTheirCallsOn() {
        // In the role for 8, handleResult counts the latch down to 0.
        TaskHolder latch = new TaskHolder(8);
        latch.handleResult("done");
        assertEquals(0, ((CountDownLatch) latch.payload).getCount());
        // In the role for 10, add sums into the counter: 5 + 7 gives 12.
        TaskHolder counter = new TaskHolder(10);
        counter.add(5);
        counter.add(7);
        assertEquals(12, ((AtomicLong) counter.payload).get());

        List<Object> calls = new ArrayList<>();
        RequestInfo request = new RequestInfo();
        new TaskHolder(calls::add).accept(request);
        TaskHolder content = new TaskHolder(new RemoteContentCallback() {
            @Override public void onContent(List<Uri> uris) { calls.add(uris); }
            @Override public void onError(String message) { calls.add(message); }
        });
        // onSuccess with one Uri is forwarded as onContent with a one-element list.
        content.onSuccess(Uri.EMPTY);
        // An exception reaches onError as "Internal error: " followed by its message.
        content.onError(new IllegalStateException("boom"));
        TaskHolder http = new TaskHolder(new HttpRequest(new HttpRequest.Listener() {
            // ms is the elapsed time since the timestamp passed in, so it must fall between 0 and
            // one minute.
            @Override public void onStatus(int status, long ms) { calls.add(status + ":" + (ms >= 0 && ms < 60000)); }
            @Override public void onResponse(int status, long ms, Object h, Object b, Object e, String out) { calls.add(out); }
        }));
        http.onComplete(200, System.currentTimeMillis());
        http.onResult(404, System.currentTimeMillis(), "missing");
        // The calls arrive in order: the request, the Uri list, the error text, the status with
        // its time check, and the response output.
        assertEquals(Arrays.asList(request, Collections.singletonList(Uri.EMPTY), "Internal error: boom",
                "200:true", "missing"), calls);
    }
}
