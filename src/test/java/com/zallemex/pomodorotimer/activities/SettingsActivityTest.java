/*
 * Robolectric tests of SettingsActivity, each started with user u1 stored by
 * SplashActivityTest.put and the activity already built. The tests cover the dark mode switch and
 * its effect on a later PagesActivity, the three alarm buttons and the tone each one plays, the
 * reset button that clears completed tasks and zeroes counters in Firestore, and the back button
 * that returns to the pages.
 */
package com.zallemex.pomodorotimer.activities;

import static com.zallemex.pomodorotimer.activities.SplashActivityTest.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;

import com.zallemex.pomodorotimer.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import testutil.TestUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity settings;

    @Before
    public void setUp() {
        TestUtil.reset();
        TestUtil.user("u1");
        // The user document starts with 12 pomodoros in total, 3 of a daily 5 done; reset must
        // zero the first two and keep the target.
        put("Users/u1", "uuid", "u1", "totalPomo", 12, "dailyCompletedPomo", 3, "dailyTargetPomo", 5, "lastOnline", "2020-01-01");
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void switchTurnsThisScreenLightAndThePagesFollow() {
        settings.findViewById(R.id.settingsDarkModeSwitch).performClick();
        assertFalse(TestUtil.prefs().getBoolean("isDark", true));
        // The settings layout itself turns to the light colour right after the click.
        assertEquals(settings.getResources().getColor(R.color.whiteLike),
                ((ColorDrawable) settings.findViewById(R.id.settingsLayout).getBackground()).getColor());

        PagesActivity pages = Robolectric.buildActivity(PagesActivity.class).setup().get();
        // A PagesActivity opened afterwards shows its switch checked once isDark is false, so the
        // two screens share the stored choice.
        assertTrue(pages.darkModeSwitch.isChecked());
    }

    @Test
    public void eachAlarmButtonPlaysItsTone() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every data source gets media info with a length of 500 ms and no preparation delay, so
        // the shadow players can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Players are collected in creation order, so player i must be the one created by button
        // i.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        int[] buttons = {R.id.alarmOneButton, R.id.alarmTwoButton, R.id.alarmThreeButton};
        int[] tones = {R.raw.alarmone, R.raw.alarmtwo, R.raw.alarmthree};
        for (int i = 0; i < 3; i++) {
            settings.findViewById(buttons[i]).performClick();
            // Each button must load its own raw tone and leave the player in the STARTED state.
            assertEquals(tones[i], shadowOf(players.get(i)).getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(i)).getState());
        }
    }

    @Test
    public void resetEmptiesCompletedTasksZeroesTheCountersAndSaysSo() {
        // Two completed tasks and one weekly document with non-zero days are what the reset has to
        // clear.
        put("Users/u1/CompletedTasks/c1", "id", "c1", "tag", 1);
        put("Users/u1/CompletedTasks/c2", "id", "c2", "tag", 2);
        put("Users/u1/DailyPomodoroDatas/d1", "sunday", 2, "monday", 4, "tuesday", 0, "wednesday", 1,
                "thursday", 0, "friday", 3, "saturday", 0);

        settings.findViewById(R.id.resetStatisticsButton).performClick();
        TestUtil.idle();
        // Firestore hands integer fields back as Long, hence the 0L and 5L literals.
        assertEquals(0L, TestUtil.data("Users/u1").get("totalPomo"));
        assertEquals(0L, TestUtil.data("Users/u1").get("dailyCompletedPomo"));
        assertEquals(5L, TestUtil.data("Users/u1").get("dailyTargetPomo"));
        // The completed task documents are deleted, not just emptied.
        assertNull(TestUtil.data("Users/u1/CompletedTasks/c1"));
        assertNull(TestUtil.data("Users/u1/CompletedTasks/c2"));
        // The day counts stay in the document but are set to zero.
        assertEquals(0L, TestUtil.data("Users/u1/DailyPomodoroDatas/d1").get("monday"));
        assertEquals(0L, TestUtil.data("Users/u1/DailyPomodoroDatas/d1").get("friday"));
        assertEquals(settings.getString(R.string.statistics_has_been_reseted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsToThePages() {
        settings.findViewById(R.id.settingsBackButton).performClick();
        // Back starts PagesActivity and finishes the settings screen.
        assertEquals(PagesActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
