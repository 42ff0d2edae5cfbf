/*
 * Robolectric tests of SplashActivity's launch paths. launch builds the splash, lets two seconds
 * of virtual looper time pass and returns the intent of the activity it started, if any; put
 * writes a document from alternating keys and values, and statistics writes a Statistics document
 * with a chosen update date and seven-day list. The tests cover a first run that creates the user
 * and shows the intro slider, a returning user whose stored days are rolled forward and tag maps
 * backfilled, the update dialog shown for a stored version above 29, a user without statistics,
 * and a tag migration that runs only once.
 */
package com.zallemex.pomodorotimer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zallemex.pomodorotimer.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import testutil.TestUtil;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestUtil.reset();
    }

    static void put(String path, Object... keysAndValues) {
        Map<String, Object> data = new HashMap<>();
        // Keys and values alternate, e.g. put(path, "id", "c1", "tag", 1) writes {id=c1, tag=1};
        // an odd count of arguments runs past the array.
        for (int i = 0; i < keysAndValues.length; i += 2) data.put((String) keysAndValues[i], keysAndValues[i + 1]);
        new DocumentReference(path, FirebaseFirestore.getInstance()).set(data);
    }

    /** Opens the launcher, lets the splash run out and returns the activity it started, or null. */
    private static Intent launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Two seconds of virtual time let the splash's posted work, including its Firestore reads,
        // run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Null when the splash started nothing, as in the update dialog case.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String statistics(String updateDate, Object lastSevenDays) {
        // Besides the given date and day list, the fixed totals only need to exist so the document
        // reads as complete statistics.
        put("Users/u1/Statistics/s1", "lastSevenDays", lastSevenDays, "dailyStudyInMinutes", 5, "weeklyStudyInMinutes", 15,
                "totalStudyInMinutes", 100, "maxStudy", 9, "updateDate", updateDate);
        return "Users/u1/Statistics/s1";
    }

    @Test
    public void firstRunMakesTheUserAndShowsTheIntroWhoseDotsFollowThePageThenStartNowOpensPages() {
        // With no stored user the splash goes to the intro, MainActivity.
        Intent intro = launch();
        assertEquals(MainActivity.class.getName(), intro.getComponent().getClassName());
        // The generated uuid is stored in preferences and names the user document as well as its
        // Statistics and DailyPomodoroDatas documents.
        String uuid = TestUtil.prefs().getString("uuid", null);
        assertEquals(5L, TestUtil.data("Users/" + uuid).get("dailyTargetPomo"));
        assertEquals(0L, TestUtil.data("Users/" + uuid + "/Statistics/" + uuid).get("totalStudyInMinutes"));
        assertEquals(0L, TestUtil.data("Users/" + uuid + "/DailyPomodoroDatas/" + uuid).get("saturday"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, intro).setup().get();
        ViewPager pager = main.findViewById(R.id.sliderViewPager);
        LinearLayout dots = main.findViewById(R.id.dotsLayout);
        // The intro slider has five pages and one dot per page.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        assertEquals(5, dots.getChildCount());
        float big = ((TextView) dots.getChildAt(3)).getTextSize();
        // The dot of the current page, 3, is drawn with a larger text size than the dots of other
        // pages.
        assertTrue(big > ((TextView) dots.getChildAt(0)).getTextSize());

        main.findViewById(R.id.startNowButton).performClick();
        assertEquals(PagesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Start now opens the pages and finishes the intro.
        assertTrue(main.isFinishing());
    }

    @Test
    public void returningUserGetsTagMapsBackfilledAndDaysRolledOverThenThePages() {
        TestUtil.user("u1");
        // The update date lies two days back, which must shift the seven-day list by two slots.
        long twoDays = System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000;
        String path = statistics(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(twoDays),
                Arrays.asList(5, 4, 3, 2, 1, 0, 0));

        assertEquals(PagesActivity.class.getName(), launch().getComponent().getClassName());
        Map<String, Object> stored = TestUtil.data(path);
        // The list 5,4,3,2,1,0,0 moves right by two: two zero days are put in front and the last
        // two values drop off.
        assertEquals(Arrays.asList(0L, 0L, 5L, 4L, 3L, 2L, 1L), stored.get("lastSevenDays"));
        // Today's minutes start over at zero after the roll-over.
        assertEquals(0L, stored.get("dailyStudyInMinutes"));
        // A tag map missing from the stored document is added with seven zero days for tag 0.
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 0L, 0L, 0L), ((Map<?, ?>) stored.get("tagListMap")).get("0"));
    }

    @Test
    public void aVersionAbove29ShowsTheUpdateDialogWhoseButtonOpensTheStore() {
        put("AppVersion/version", "version", 30);
        // Version 30 stops the launch before any activity is started or any uuid is created.
        assertNull(launch());
        assertNull(TestUtil.prefs().getString("uuid", null));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The positive button opens the store page for this app's package name.
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());

        // without a store app the button still closes the splash
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestUtil.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returningUserWithoutStatisticsStillReachesThePages() {
        TestUtil.user("u1");
        assertEquals(PagesActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void tagMigrationSetsTagZeroOnStoredTasksOnce() {
        TestUtil.user("u1");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis());
        // Statistics dated today with an all-zero week keep the roll-over from changing anything
        // in this test.
        statistics(today, Arrays.asList(0, 0, 0, 0, 0, 0, 0));
        put("Users/u1/Tasks/t1", "id", "t1", "tag", 3);
        put("Users/u1/CompletedTasks/c1", "id", "c1", "tag", 2);

        assertEquals(PagesActivity.class.getName(), launch().getComponent().getClassName());
        // The first launch sets tag 0 on both stored tasks and completed tasks.
        assertEquals(0L, TestUtil.data("Users/u1/Tasks/t1").get("tag"));
        assertEquals(0L, TestUtil.data("Users/u1/CompletedTasks/c1").get("tag"));

        put("Users/u1/Tasks/t1", "id", "t1", "tag", 4);
        put("Users/u1/CompletedTasks/c1", "id", "c1", "tag", 4);
        assertEquals(PagesActivity.class.getName(), launch().getComponent().getClassName());
        // Tags written after the first launch survive the second one, so the migration does not
        // run again.
        assertEquals(4L, TestUtil.data("Users/u1/Tasks/t1").get("tag"));
        assertEquals(4L, TestUtil.data("Users/u1/CompletedTasks/c1").get("tag"));
    }
}
