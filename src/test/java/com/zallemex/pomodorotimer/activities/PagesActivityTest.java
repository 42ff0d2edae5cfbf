/*
 * Robolectric tests of PagesActivity driven through its bottom buttons, dark mode switch and start
 * and settings buttons. Each test seeds Firestore documents by path, opens the activity, clicks,
 * and then checks which fragment sits in pagesFrameLayout, the drawables, texts and background
 * colours shown, the activities started, the stored preferences and the ReviewService log. setUp
 * gives every test the signed-in user u1 with a stored profile dated today. The static helpers
 * put, open, click and text are also used by PremiumGraphActivityTest.
 */
package com.zallemex.pomodorotimer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zallemex.pomodorotimer.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import pomodoro.data.Statistics;
import testutil.TestUtil;

@RunWith(RobolectricTestRunner.class)
public class PagesActivityTest {

    /**
     * Writes data at a slash-separated path whose segments alternate collection and document, e.g.
     * Users/u1/CompletedTasks/c1 is document c1 in u1's CompletedTasks collection.
     */
    static void put(String path, Map<String, Object> data) {
        new DocumentReference(path, FirebaseFirestore.getInstance()).set(data);
    }

    static PagesActivity open() {
        // setup runs the activity to resumed before the idle, so Firestore reads started in its
        // lifecycle can complete before the caller asserts.
        PagesActivity pages = Robolectric.buildActivity(PagesActivity.class).setup().get();
        TestUtil.idle();
        return pages;
    }

    static void click(View view) {
        // The idle after the click lets the work the click posted finish before assertions run,
        // the same as open does after setup.
        view.performClick();
        TestUtil.idle();
    }

    static int image(ImageButton button) {
        // Returns the drawable resource id the button's image was created from, so tests compare
        // it against R.drawable constants.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int background(View view) {
        // The view's background must be a ColorDrawable; the cast fails on any other drawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Before
    public void setUp() {
        TestUtil.reset();
        TestUtil.user("u1");
        // The arguments give u1 2 pomodoros done of a daily 8 and 41 in total, with today's date
        // in yyyy-MM-dd form; the profile test reads back exactly these numbers.
        TestUtil.storeUser("u1", 2, 8, 41, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
    }

    @Test
    public void eachBottomButtonShowsItsPageAndOnlyItLooksPressed() {
        PagesActivity pages = open();
        // Each click must leave exactly one button showing its pressed drawable and the others
        // their plain one.
        click(pages.graphButton);
        assertSame(pages.graphFragment, pages.fragmentManager.findFragmentById(R.id.pagesFrameLayout));
        assertEquals(R.drawable.graphbuttonpressed, image(pages.graphButton));
        assertEquals(R.drawable.homebutton, image(pages.homeButton));
        assertEquals(R.drawable.todobutton, image(pages.taskButton));
        assertEquals(R.drawable.groupbutton, image(pages.groupButton));

        click(pages.taskButton);
        assertSame(pages.taskFragment, pages.fragmentManager.findFragmentById(R.id.pagesFrameLayout));
        assertEquals(R.drawable.todobuttonpressed, image(pages.taskButton));
        // The graph button went back to its plain drawable once the task button took over.
        assertEquals(R.drawable.graphbutton, image(pages.graphButton));

        click(pages.homeButton);
        assertSame(pages.homeFragment, pages.fragmentManager.findFragmentById(R.id.pagesFrameLayout));
        assertEquals(R.drawable.homebuttonpressed, image(pages.homeButton));
        assertEquals(R.drawable.todobutton, image(pages.taskButton));
    }

    @Test
    public void profilePageShowsTheUserIdAndTotals() {
        PagesActivity pages = open();
        click(pages.groupButton);
        View root = pages.profileFragment.rootView;
        assertSame(pages.profileFragment, pages.fragmentManager.findFragmentById(R.id.pagesFrameLayout));
        // The three strings are built from setUp's user id u1 and its counts 2, 8 and 41.
        assertEquals("User id: u1", text(root, R.id.profileIdTxt));
        assertEquals("Today: 2 of 8 pomodoros", text(root, R.id.profileDailyTxt));
        assertEquals("Completed pomodoros: 41", text(root, R.id.profileTotalTxt));
    }

    @Test
    public void switchTurnsThePageLightAndBackAndStoresIsDark() {
        PagesActivity pages = open();
        click(pages.graphButton);
        View layout = pages.findViewById(R.id.pagesConstraintLayout);
        // The page starts dark, so the first click turns it light and the second turns it dark
        // again.
        int dark = pages.getColor(R.color.bg), light = pages.getColor(R.color.whiteLike);
        assertEquals(dark, background(layout));

        click(pages.darkModeSwitch);
        // The default passed to getBoolean is the opposite of the expected value, so an absent
        // isDark key fails the assertion too.
        assertFalse(TestUtil.prefs().getBoolean("isDark", true));
        assertEquals(light, background(layout));
        // The graph fragment's own root view must follow the colour, not only the activity layout.
        assertEquals(light, background(pages.graphFragment.rootView));
        // In light mode the graph button shows its blue variant.
        assertEquals(R.drawable.graphbutton_blue, image(pages.graphButton));

        click(pages.darkModeSwitch);
        assertTrue(TestUtil.prefs().getBoolean("isDark", false));
        assertEquals(dark, background(layout));
        assertEquals(dark, background(pages.graphFragment.rootView));
    }

    @Test
    public void settingsOpensSettingsAndStartButtonOpensTheTimer() {
        PagesActivity pages = open();
        click(pages.settingsButton);
        assertEquals(SettingsActivity.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
        // Opening settings finishes the pages, which is why a fresh activity is opened for the
        // start button check.
        assertTrue(pages.isFinishing());

        pages = open();
        click(pages.startButton);
        assertEquals(StartActivity.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a completed task map with 3 of 3 pomodoros and tag 1; endTime carries the day the
     * task is grouped under.
     */
    static Map<String, Object> completed(String id, String name, String endTime) {
        Map<String, Object> task = new HashMap<>();
        task.put("id", id);
        task.put("currentPomodoro", 3);
        task.put("maxPomodoro", 3);
        task.put("taskName", name);
        task.put("tag", 1);
        task.put("endTime", endTime);
        return task;
    }

    @Test
    public void completedTasksShowUnderTheirDay() {
        // Two tasks fall on 2024-05-01 and one on 2024-05-02, so two day rows are expected.
        put("Users/u1/CompletedTasks/c1", completed("c1", "Essay", "2024-05-01 10:00"));
        put("Users/u1/CompletedTasks/c2", completed("c2", "Maths", "2024-05-01 18:30"));
        put("Users/u1/CompletedTasks/c3", completed("c3", "Report", "2024-05-02 09:15"));
        PagesActivity pages = open();
        click(pages.taskButton);
        RecyclerView days = pages.taskFragment.rootView.findViewById(R.id.mainCompletedTaksRecy);
        // A RecyclerView creates child views only when it is measured and laid out; 1000 by 3000
        // pixels leaves room for both day rows.
        days.measure(0, 0);
        days.layout(0, 0, 1000, 3000);
        assertEquals(2, days.getChildCount());
        Map<String, String> shown = new HashMap<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            View day = days.getChildAt(i);
            RecyclerView tasks = day.findViewById(R.id.completedTaksRecy);
            // Each day row holds its own nested list, which needs its own layout pass before its
            // children exist.
            tasks.measure(0, 0);
            tasks.layout(0, 0, 1000, 1000);
            StringBuilder names = new StringBuilder();
            for (int j = 0; j < tasks.getChildCount(); j++) {
                names.append(text(tasks.getChildAt(j), R.id.completedTaskNameTxt)).append(';');
            }
            // Keyed by the shown date, so the check does not depend on the order of the day rows.
            shown.put(text(day, R.id.completedTasksDate), names.toString());
        }
        // Essay at 10:00 is listed before Maths at 18:30, and each name is followed by a
        // semicolon.
        assertEquals("Essay;Maths;", shown.get("2024-05-01"));
        assertEquals("Report;", shown.get("2024-05-02"));
    }

    @Test
    public void graphPageShowsStoredStatistics() {
        Statistics statistics = new Statistics();
        // 25 and 5 minutes recorded under tags 1 and 2 give 30 for today, total and best day,
        // while the 50 written straight into day slot 3 counts only for the week, 30 + 50 = 80,
        // and for chart entry 3.
        statistics.recordStudy(25, 1);
        statistics.lastSevenDays.set(3, 50);
        statistics.recordStudy(5, 2);
        put("Users/u1/Statistics/s", statistics.toMap());
        PagesActivity pages = open();
        click(pages.graphButton);
        View root = pages.graphFragment.rootView;
        assertEquals("Today: 30 minutes", text(root, R.id.dailyStudyTxt));
        assertEquals("This week: 80 minutes", text(root, R.id.weeklyStudyTxt));
        assertEquals("Total: 30 minutes", text(root, R.id.totalStudyTxt));
        assertEquals("Best day: 30 minutes", text(root, R.id.maxStudyTxt));
        com.github.mikephil.charting.charts.BarChart chart = root.findViewById(R.id.weeklyChart);
        // The chart's first data set has one entry per day of the seven-day list, and entry 3
        // carries the 50.
        com.github.mikephil.charting.data.BarDataSet days = (com.github.mikephil.charting.data.BarDataSet) chart.getData().getDataSetByIndex(0);
        assertEquals(7, days.getEntryCount());
        assertEquals(50f, days.getEntryForIndex(3).getYVals()[0], 0f);
    }

    @Test
    public void secondLaunchRequestsAReviewAndHandlesTheFailure() {
        open();
        // The first open only records isSecondOpen and logs nothing under ReviewService.
        assertTrue(TestUtil.prefs().getBoolean("isSecondOpen", false));
        assertTrue(ShadowLog.getLogsForTag("ReviewService").isEmpty());
        open();
        String logs = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReviewService")) {
            logs += item.msg + "\n";
        }
        // The second open must log the review request and then its failure, exactly these two
        // lines in this order.
        assertEquals("requestInAppReview (com.zallemex.pomodorotimer)\n"
                + "Play Store app is either not installed or not the official version\n", logs);
    }

    @Test
    public void subscriberSeesNoAdView() {
        assertEquals(View.VISIBLE, open().adView.getVisibility());
        // commit writes the preference synchronously, so the activity opened next reads sub as
        // true and hides the ad view.
        TestUtil.prefs().edit().putBoolean("sub", true).commit();
        assertEquals(View.GONE, open().adView.getVisibility());
    }
}
