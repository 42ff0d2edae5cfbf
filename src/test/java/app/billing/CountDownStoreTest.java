/*
 * Checks two steps of the finished-pomodoro path: CountDownCallback kind 0 run on the lookup of a
 * task that does not exist, and Statistics.rollOverDays shifting the daily minutes by calendar day
 * rather than by elapsed time.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zallemex.pomodorotimer.CountDownService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

import pomodoro.data.Statistics;
import com.google.android.gms.tasks.TaskExecutors;
import testutil.TestUtil;

/**
 * A finished pomodoro whose task was deleted meanwhile (CountDownService.onFinish's task lookup),
 * and the day rollover of the statistics it adds to.
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownStoreTest {

    @Before
    public void setUp() {
        TestUtil.reset();
    }

    @Test
    public void missingTaskIsNotRecreated() {
        // The service is only constructed, not created, so tasksReference is set by hand before
        // the lookup.
        CountDownService service = Robolectric.buildService(CountDownService.class).get();
        service.tasksReference = FirebaseFirestore.getInstance().collection("Users").document("u1").collection("Tasks");
        service.tasksReference.document("t1").get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CountDownCallback(service, 0));
        TestUtil.idle();

        // t1 was never stored, so the callback must neither write it back to Tasks nor move it to
        // CompletedTasks.
        assertNull(TestUtil.data("Users/u1/Tasks/t1"));
        assertNull(TestUtil.data("Users/u1/CompletedTasks/t1"));
    }

    @Test
    public void statisticsRollOverByCalendarDay() {
        Statistics statistics = new Statistics();
        statistics.recordStudy(30, 1);
        assertFalse(statistics.rollOverDays());
        Calendar lateYesterday = Calendar.getInstance();
        lateYesterday.add(Calendar.DATE, -1);
        lateYesterday.set(Calendar.HOUR_OF_DAY, 23);
        lateYesterday.set(Calendar.MINUTE, 59);
        // 23:59 yesterday can be only minutes ago, yet it counts as a new day: the 30 minutes
        // recorded at index 0 move to index 1, and today starts again at 0.
        statistics.updateDate = lateYesterday.getTime();
        assertTrue(statistics.rollOverDays());
        assertEquals(Arrays.asList(0, 30, 0, 0, 0, 0, 0), statistics.lastSevenDays);
    }
}
