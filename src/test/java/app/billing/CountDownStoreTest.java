package app.billing;

import static org.junit.Assert.assertNull;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zallemex.pomodorotimer.CountDownService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tasks.MainExecutor;
import testutil.TestUtil;

/** A finished pomodoro whose task was deleted meanwhile (CountDownService.onFinish's task lookup). */
@RunWith(RobolectricTestRunner.class)
public class CountDownStoreTest {

    @Before
    public void setUp() {
        TestUtil.reset();
    }

    @Test
    public void missingTaskIsNotRecreated() {
        CountDownService service = Robolectric.buildService(CountDownService.class).get();
        service.tasksReference = FirebaseFirestore.c().a("Users").d("u1").b("Tasks");
        service.tasksReference.document("t1").d().addListener(MainExecutor.EXECUTOR, new CountDownCallback(service, 0));
        TestUtil.idle();

        assertNull(TestUtil.data("Users/u1/Tasks/t1"));
        assertNull(TestUtil.data("Users/u1/CompletedTasks/t1"));
    }
}
