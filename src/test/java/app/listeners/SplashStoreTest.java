package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zallemex.pomodorotimer.activities.PagesActivity;
import com.zallemex.pomodorotimer.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import d5.c_2;
import pomodoro.data.Statistics;
import pomodoro.data.Tag;
import pomodoro.data.Task;
import testutil.TestUtil;

/** The splash's reads and writes through the Firestore stand-in: version listener, tag migration batch. */
@RunWith(RobolectricTestRunner.class)
public class SplashStoreTest {
    private final FirebaseFirestore db = FirebaseFirestore.c();
    private final c_2 users = db.a("Users");

    @Before
    public void setUp() {
        TestUtil.reset();
    }

    private SplashActivity launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestUtil.idle();
        return activity;
    }

    private void seedTask(String collection, String id, Tag tag) {
        users.d("u1").b(collection).d(id).e(new Task(id, 0, 2, id, tag).getAsMap());
    }

    @Test
    public void versionListenerGetsNullForMissingDocThenEveryChange() {
        launch();
        // No version document: the listener got null, read as version 0, and a new user was stored.
        String uuid = TestUtil.prefs().getString("uuid", null);
        assertNotNull(uuid);
        assertEquals(5L, TestUtil.data("Users/" + uuid).get("dailyTargetPomo"));
        assertNotNull(TestUtil.data("Users/" + uuid + "/Statistics/" + uuid));

        // A later version written elsewhere reaches the same listener, which asks for an update.
        db.a("AppVersion").d("version").e(Collections.singletonMap("version", 30));
        TestUtil.idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void migrationBatchSetsTagZeroOnEveryTaskAndCompletedTask() {
        TestUtil.user("u1");
        users.d("u1").b("Statistics").d("s").e(new Statistics().toMap());
        seedTask("Tasks", "t1", Tag.REST);
        seedTask("Tasks", "t2", Tag.SPORT);
        seedTask("CompletedTasks", "c1", Tag.WORK);
        launch();

        assertEquals(0L, TestUtil.data("Users/u1/Tasks/t1").get("tag"));
        assertEquals(0L, TestUtil.data("Users/u1/Tasks/t2").get("tag"));
        assertEquals(0L, TestUtil.data("Users/u1/CompletedTasks/c1").get("tag"));
        // the update merged: other fields stay
        assertEquals("t2", TestUtil.data("Users/u1/Tasks/t2").get("taskName"));
        assertTrue(TestUtil.prefs().getBoolean("tasksAreChecked", false));
        assertTrue(TestUtil.prefs().getBoolean("completedTasksAreChecked", false));
    }

    @Test
    public void batchWithADeletedDocumentWritesNothing() {
        TestUtil.user("u1");
        // A newer app version parks the splash at its update dialog.
        db.a("AppVersion").d("version").e(Collections.singletonMap("version", 30));
        seedTask("Tasks", "t1", Tag.REST);
        seedTask("Tasks", "t2", Tag.REST);
        SplashActivity activity = launch();

        a4.g_2<com.google.firebase.firestore.h_2> tasksGet = users.d("u1").b("Tasks").b();
        TestUtil.idle();
        users.d("u1").b("Tasks").d("t2").c();
        new SplashTasksCheckedCallback(activity, PagesActivity.class, 0).a(tasksGet);
        TestUtil.idle();

        assertEquals(3L, TestUtil.data("Users/u1/Tasks/t1").get("tag"));
        assertEquals(null, TestUtil.data("Users/u1/Tasks/t2"));
        assertFalse(TestUtil.prefs().getBoolean("tasksAreChecked", false));
    }
}
