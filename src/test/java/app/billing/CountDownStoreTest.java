package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zallemex.pomodorotimer.CountDownService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import pomodoro.data.Statistics;
import pomodoro.data.Tag;
import pomodoro.data.Task;
import pomodoro.data.User;
import tasks.MainExecutor;
import testutil.TestUtil;

/** What a finished pomodoro writes through the Firestore stand-in (the lookups of CountDownService.onFinish). */
@RunWith(RobolectricTestRunner.class)
public class CountDownStoreTest {
    private CountDownService service;

    @Before
    public void setUp() {
        TestUtil.reset();
        FirebaseFirestore db = FirebaseFirestore.c();
        service = Robolectric.buildService(CountDownService.class).get();
        service.tasksReference = db.a("Users").d("u1").b("Tasks");
        service.completedTasksReference = db.a("Users").d("u1").b("CompletedTasks");
        service.userReference = db.a("Users").d("u1");
        service.timeLeft = 1500000;
        service.selectedTask = new Task("t1", 0, 2, "Read", Tag.WORK);
    }

    private void finishTask() {
        service.tasksReference.document("t1").d().addListener(MainExecutor.EXECUTOR, new CountDownCallback(service, 0));
        TestUtil.idle();
    }

    @Test
    public void taskIsCountedThenMovedToCompletedTasks() {
        // written the way HomePageFragment stores a task, read back through the service's reference
        FirebaseFirestore.c().a("Users").d("u1").b("Tasks").d("t1").e(new Task("t1", 0, 2, "Read", Tag.WORK).getAsMap());
        TestUtil.idle();

        finishTask();
        Map<String, Object> task = TestUtil.data("Users/u1/Tasks/t1");
        assertEquals(1L, task.get("currentPomodoro"));
        assertEquals("Read", task.get("taskName"));

        finishTask();
        assertNull(TestUtil.data("Users/u1/Tasks/t1"));
        Map<String, Object> done = TestUtil.data("Users/u1/CompletedTasks/t1");
        assertEquals(2L, done.get("currentPomodoro"));
        assertEquals(1L, done.get("tag"));
    }

    @Test
    public void userCountersAreUpdatedInPlace() {
        User user = new User();
        user.setUuid("u1");
        user.setDailyCompletedPomo(2);
        user.setDailyTargetPomo(5);
        user.setTotalPomo(10);
        user.setLastOnline("2024-01-01");
        service.userReference.e(user.getBasicUserInfoAsMap());

        service.userReference.d().addListener(MainExecutor.EXECUTOR, new CountDownCallback(service, 2));
        TestUtil.idle();

        Map<String, Object> stored = TestUtil.data("Users/u1");
        assertEquals(11L, stored.get("totalPomo"));
        assertEquals(3L, stored.get("dailyCompletedPomo"));
        assertEquals(5L, stored.get("dailyTargetPomo"));
        assertEquals("2024-01-01", stored.get("lastOnline"));
    }

    @Test
    public void statisticsAreReadByCollectionGetAndWrittenBack() {
        service.userReference.b("Statistics").d("s").e(new Statistics().toMap());

        service.userReference.b("Statistics").get().addListener(MainExecutor.EXECUTOR, new CountDownCallback(service, 1));
        TestUtil.idle();

        Statistics saved = new Statistics(TestUtil.data("Users/u1/Statistics/s"));
        assertEquals(25, saved.totalStudyInMinutes);
        assertEquals(25, (int) saved.tagSevenDays.get("1"));
    }

    @Test
    public void missingTaskIsNotRecreated() {
        finishTask();
        assertNull(TestUtil.data("Users/u1/Tasks/t1"));
        assertNull(TestUtil.data("Users/u1/CompletedTasks/t1"));
    }
}
