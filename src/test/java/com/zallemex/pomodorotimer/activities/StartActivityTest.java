/*
 * Robolectric tests of StartActivity used as a user would, with CountDownService built by hand
 * from each service start the activity requests and its timer run by advancing the main looper.
 * setUp stores a two-minute pomodoro and a one-minute short break in preferences, user u1 with 2
 * of 5 done and 10 in total, and an empty Statistics document s. The helpers choose the seeded
 * task in the grid, run or stop the service, and move virtual time forward, so each test follows
 * the order open, choose, runService, advance. Results are read back from the screen, the
 * notification and the Firestore documents.
 */
package com.zallemex.pomodorotimer.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zallemex.pomodorotimer.CountDownService;
import com.zallemex.pomodorotimer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import app.ui.TaskHolder;
import pomodoro.data.Statistics;
import pomodoro.data.Tag;
import pomodoro.data.Task;
import testutil.TestUtil;

/** The timer screen driven as a user, with CountDownService run under Robolectric on the looper. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The controller is kept so a test can pause, stop, restart and resume the activity later.
     */
    ActivityController<StartActivity> controller;
    StartActivity activity;
    ServiceController<CountDownService> service;

    @Before
    public void setUp() {
        TestUtil.reset();
        TestUtil.user("u1");
        // 120000 ms gives a 02:00 pomodoro and 60000 ms a 01:00 short break.
        TestUtil.prefs().edit().putLong("pomoTime", 120000).putLong("sBreakTime", 60000).commit();
        TestUtil.storeUser("u1", 2, 5, 10, "2024-01-01");
        // An empty Statistics document at a fixed id, so statistics reads back
        // Users/u1/Statistics/s.
        FirebaseFirestore.getInstance().collection("Users").document("u1").collection("Statistics").document("s").set(new Statistics().toMap());
    }

    void seedTask(int current, int max) {
        FirebaseFirestore.getInstance().collection("Users").document("u1").collection("Tasks").document("t1")
                .set(new Task("t1", current, max, "Read", Tag.EDUCATION).getAsMap());
    }

    void open() {
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        activity = controller.get();
        TestUtil.idle();
    }

    void chooseTask() {
        RecyclerView grid = activity.taskRecycler;
        // The grid is measured and laid out so a view holder exists for position 0 to be clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestUtil.idle();
    }

    /** Runs the requested service as the system would; its CountDownTimer ticks on the looper. */
    void runService() {
        // Takes the service start the activity requested, so a matching request must be pending or
        // the build gets no intent.
        Intent started = shadowOf(activity).getNextStartedService();
        // create then startCommand with flags 0 and start id 1 stand in for the system delivering
        // the start.
        service = Robolectric.buildService(CountDownService.class, started).create().startCommand(0, 1);
        TestUtil.idle();
    }

    /** The activity stopped the service: the system destroys it. */
    void serviceStopped() {
        // The activity must have asked to stop the service before the test destroys it.
        assertEquals(CountDownService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        service.destroy();
    }

    void advance(long millis) {
        // Moves the looper clock forward, running every tick and delayed task that falls due on
        // the way, then idles.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        TestUtil.idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    Statistics statistics() {
        // Rebuilds Statistics from the stored map, so assertions see what was written, not an
        // in-memory object.
        return new Statistics(TestUtil.data("Users/u1/Statistics/s"));
    }

    @Test
    public void choosingAStoredTaskStartsTheServiceWhoseTicksShowOnScreenAndInTheNotification() {
        seedTask(0, 2);
        open();
        // The single seeded task is the only item in the grid.
        assertEquals(1, activity.taskRecycler.getAdapter().getItemCount());

        chooseTask();

        assertEquals("Read", text(R.id.chooseTaskTxt));
        // Choosing the task shows the full 02:00 before any tick.
        assertEquals("02:00", text(R.id.timerTxt));
        assertTrue(activity.skipButton.isEnabled());
        runService();

        advance(1000);

        assertEquals("01:59", text(R.id.timerTxt));
        // After one second the bar shows 1000, the elapsed milliseconds.
        assertEquals(1000, activity.countProgressBar.getProgress());
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // The running timer posts notification 6262 with a custom content view.
        Notification notification = shadowOf(manager).getNotification(6262);
        // Applying the content view inflates it so its counter text can be read.
        View shown = notification.contentView.apply(activity, null);
        assertEquals("01:59", ((TextView) shown.findViewById(R.id.notificationCounterTxt)).getText().toString());
    }

    @Test
    public void finishedPomodoroCompletesTaskCountsUserAndStatisticsAndShowsBreaks() {
        // The task starts at 1 of 2, so this pomodoro completes it.
        seedTask(1, 2);
        open();
        chooseTask();
        runService();

        // The full 120000 ms lets the countdown reach zero.
        advance(120000);

        // The finished task moves from Tasks to CompletedTasks under the same id, at 2 of 2 with
        // an end time.
        assertNull(TestUtil.data("Users/u1/Tasks/t1"));
        Map<String, Object> done = TestUtil.data("Users/u1/CompletedTasks/t1");
        assertEquals(2L, done.get("currentPomodoro"));
        assertNotNull(done.get("endTime"));
        Map<String, Object> user = TestUtil.data("Users/u1");
        // The user's counts rise from setUp's 10 and 2 to 11 and 3.
        assertEquals(11L, user.get("totalPomo"));
        assertEquals(3L, user.get("dailyCompletedPomo"));
        Statistics statistics = statistics();
        assertEquals(2, statistics.dailyStudyInMinutes);
        // Two minutes land both in today's total and in slot 0 of tag 2's list.
        assertEquals(2, (int) statistics.tagListMap.get("2").get(0));
        assertEquals(View.VISIBLE, activity.breakCardsLayout.getVisibility());
        assertEquals(activity.getString(R.string.select_break), text(R.id.chooseTaskTxt));
        // While the break cards show, the start button is disabled until a break is picked.
        assertFalse(activity.startPauseButton.isEnabled());
    }

    @Test
    public void breakShowsATipAndItsEndBringsTheTaskChoiceBack() {
        seedTask(0, 2);
        open();

        // A short break can be chosen without choosing a task first.
        activity.findViewById(R.id.shortBreakCard).performClick();
        TestUtil.idle();

        String tip = text(R.id.chooseTaskTxt);
        // The text shown must be one of the tips held by a TaskHolder built with view type 9.
        assertTrue(tip, Arrays.asList((String[]) new TaskHolder(activity, 9).payload).contains(tip));
        assertEquals("01:00", text(R.id.timerTxt));
        // The default true makes a missing isPomo extra fail too; a break must send false.
        assertFalse(shadowOf(activity).peekNextStartedService().getBooleanExtra("isPomo", true));
        runService();

        advance(60000);

        // When the one-minute break ends the task prompt, grid and hidden timer text come back.
        assertEquals(activity.getString(R.string.ne_yapmak_istedi_inizi_se_in), text(R.id.chooseTaskTxt));
        assertEquals(View.VISIBLE, activity.taskRecycler.getVisibility());
        assertEquals(View.GONE, activity.timerText.getVisibility());
        // a break is no pomodoro: nothing is counted
        assertEquals(10L, TestUtil.data("Users/u1").get("totalPomo"));
        assertEquals(0, statistics().dailyStudyInMinutes);
    }

    @Test
    public void freeStudyRunsWithNoTask() {
        open();
        assertEquals(View.VISIBLE, activity.addTaskLayout.getVisibility());

        // Free study needs no task, which the visible add task layout offers when none is stored.
        activity.freeStartButton.performClick();
        TestUtil.idle();

        assertEquals(activity.getString(R.string.free_study), text(R.id.chooseTaskTxt));
        runService();

        advance(120000);

        assertEquals(11L, TestUtil.data("Users/u1").get("totalPomo"));
        assertEquals(2, statistics().dailyStudyInMinutes);
        // No Tasks document with id -1 is written when the free study ends.
        assertNull(TestUtil.data("Users/u1/Tasks/-1"));
        assertEquals(View.VISIBLE, activity.breakCardsLayout.getVisibility());
    }

    @Test
    public void pauseSavesTheStudiedMinutesUnderTheTasksTag() {
        seedTask(0, 2);
        open();
        chooseTask();
        runService();
        // One of two minutes runs before the pause.
        advance(60000);

        activity.startPauseButton.performClick();
        TestUtil.idle();

        assertFalse(activity.isRunning);
        serviceStopped();
        Statistics statistics = statistics();
        assertEquals(1, statistics.dailyStudyInMinutes);
        // The minute saved by the pause goes to tag 2 in the seven-day tag totals.
        assertEquals(1, (int) statistics.tagSevenDays.get("2"));
        // A pause does not count a pomodoro, so the task stays at 0.
        assertEquals(0L, TestUtil.data("Users/u1/Tasks/t1").get("currentPomodoro"));
        // two more runs of 20 s, each paused: each pause saves only its own run, under a minute
        for (int run = 0; run < 2; run++) {
            activity.startPauseButton.performClick();
            runService();
            advance(20000);
            activity.startPauseButton.performClick();
            TestUtil.idle();
            serviceStopped();
        }
        // The two 20-second runs add up to 40 seconds but each is under a minute, so the total
        // stays 1.
        assertEquals(1, statistics().dailyStudyInMinutes);
        // a reset starts a new run: its next pause saves the whole of it
        activity.resetButton.performClick();
        // Reset puts the timer back to the full two minutes.
        assertEquals("02:00", text(R.id.timerTxt));
        // runService here consumes the service start that the reset requested, since the loop
        // consumed every earlier one.
        runService();
        advance(60000);
        activity.startPauseButton.performClick();
        TestUtil.idle();
        statistics = statistics();
        // The new run's full minute adds to the earlier one, 1 + 1 = 2, both in the day and under
        // tag 2.
        assertEquals(2, statistics.dailyStudyInMinutes);
        assertEquals(2, (int) statistics.tagSevenDays.get("2"));
    }

    @Test
    public void skipSavesTheStudiedMinutesAndEndsThePomodoroAtOnce() {
        seedTask(0, 2);
        open();
        chooseTask();
        runService();
        advance(90000);

        activity.skipButton.performClick();
        TestUtil.idle();

        serviceStopped();
        // 1:30 studied, 0:30 left: the studied minute is saved
        assertEquals(1, statistics().dailyStudyInMinutes);
        // Skipping restarts the service with one second left, so the pomodoro ends on the next
        // tick.
        assertEquals(1000, shadowOf(activity).peekNextStartedService().getLongExtra("timeLeft", 0));
        runService();
        advance(1000);
        // After that second the break cards show and the task counts one pomodoro.
        assertEquals(View.VISIBLE, activity.breakCardsLayout.getVisibility());
        assertEquals(1L, TestUtil.data("Users/u1/Tasks/t1").get("currentPomodoro"));
        // The final second adds no minute beyond the one the skip already saved.
        assertEquals(1, statistics().dailyStudyInMinutes);
    }

    @Test
    public void finishWhileInBackgroundIsCaughtUpOnResume() {
        seedTask(0, 2);
        open();
        chooseTask();
        runService();
        // Pausing and stopping puts the activity in the background while the service keeps
        // ticking.
        controller.pause().stop();

        advance(120000);
        // While stopped the screen does not show the finish yet.
        assertEquals(View.GONE, activity.breakCardsLayout.getVisibility());
        // Restart and resume make the activity notice the finished countdown and show the break
        // cards.
        controller.restart().resume();

        assertEquals(View.VISIBLE, activity.breakCardsLayout.getVisibility());
        // After the catch-up the static finished flag is cleared and the service is asked to stop.
        assertFalse(CountDownService.isFinished);
        serviceStopped();
    }

    @Test
    public void addingATaskFromThisScreenNeedsAName() {
        open();
        activity.findViewById(R.id.addTaskForNoTaskButtonSP).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.okDialogButton);

        // OK with an empty name only shows a toast and keeps the dialog open.
        ok.performClick();
        assertEquals(activity.getString(R.string.type_valid_info), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.taskNameDialogET)).setText("Write");
        ok.performClick();
        TestUtil.idle();

        assertFalse(dialog.isShowing());
        // The named task is added to the list, shown in the grid and stored with a maximum of one
        // pomodoro.
        assertEquals(1, activity.tasks.size());
        assertEquals("Write", activity.tasks.get(0).getTaskName());
        assertEquals(View.VISIBLE, activity.taskRecycler.getVisibility());
        Map<String, Object> stored = TestUtil.data("Users/u1/Tasks/" + activity.tasks.get(0).getId());
        assertEquals(1L, stored.get("maxPomodoro"));
    }
}
