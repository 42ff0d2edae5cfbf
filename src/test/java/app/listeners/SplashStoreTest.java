/*
 * Checks the splash's tag migrations when their Firestore work fails: the tasks batch must write
 * nothing and leave "tasksAreChecked" unset, and failed queries must still let the splash go on to
 * its target screens. The version document is set so the activity stops at its update dialog,
 * which leaves the callbacks to be run by hand.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.zallemex.pomodorotimer.activities.MainActivity;
import com.zallemex.pomodorotimer.activities.PagesActivity;
import com.zallemex.pomodorotimer.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import pomodoro.data.Tag;
import pomodoro.data.Task;
import testutil.TestUtil;

/** The splash's tag migrations when their query or batch fails: the check stays due. */
@RunWith(RobolectricTestRunner.class)
public class SplashStoreTest {
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();
    private final CollectionReference users = db.collection("Users");

    @Before
    public void setUp() {
        TestUtil.reset();
    }

    private void seedTask(String id) {
        // The seeded tasks carry Tag.REST, so a tag still unchanged afterwards shows that no
        // migration write landed.
        users.document("u1").collection("Tasks").document(id).set(new Task(id, 0, 2, id, Tag.REST).getAsMap());
    }

    @Test
    public void batchWithADeletedDocumentWritesNothing() {
        TestUtil.user("u1");
        // A newer app version parks the splash at its update dialog.
        db.collection("AppVersion").document("version").set(Collections.singletonMap("version", 30));
        seedTask("t1");
        seedTask("t2");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestUtil.idle();

        // The query result is taken while both tasks exist, and t2 is deleted afterwards, so the
        // callback's batch holds an update of a document that is gone.
        com.google.android.gms.tasks.Task<QuerySnapshot> tasksGet = users.document("u1").collection("Tasks").get();
        TestUtil.idle();
        users.document("u1").collection("Tasks").document("t2").delete();
        new SplashTasksCheckedCallback(activity, PagesActivity.class, 0).onComplete(tasksGet);
        TestUtil.idle();

        // A Firestore batch commits all of its writes or none, so the failed update of t2 also
        // keeps t1's seeded tag; the flag stays false, so checkTasks queries again on the next
        // launch.
        assertEquals(3L, TestUtil.data("Users/u1/Tasks/t1").get("tag"));
        assertNull(TestUtil.data("Users/u1/Tasks/t2"));
        assertFalse(TestUtil.prefs().getBoolean("tasksAreChecked", false));
    }

    @Test
    public void failedQueriesLeaveTheCheckDueAndTheSplashGoesOn() {
        TestUtil.user("u1");
        db.collection("AppVersion").document("version").set(Collections.singletonMap("version", 30));
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestUtil.idle();
        // One failed task serves both callbacks, standing for a query that could not reach the
        // server.
        com.google.android.gms.tasks.Task<Object> offline = Tasks.forException(new IllegalStateException("offline"));

        new SplashTasksCheckedCallback(activity, PagesActivity.class, 0).onComplete(offline);
        new SplashCompletedTasksCallback(activity, MainActivity.class, 0).onComplete(offline);
        // Two seconds is past the one-second splash countdown, so every screen the callbacks lead
        // to has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Set<String> started = new HashSet<>();
        // Drains every started intent into the set, which then names each screen the two callbacks
        // opened.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), PagesActivity.class.getName())), started);
        assertFalse(TestUtil.prefs().getBoolean("tasksAreChecked", false));
    }
}
