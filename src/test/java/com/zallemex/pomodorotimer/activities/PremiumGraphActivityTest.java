/*
 * A Robolectric test of PremiumGraphActivity reached the way a subscriber gets there: through the
 * graph page's premium button, with PagesActivityTest's setUp and helpers reused. Statistics are
 * seeded with minutes under several tags, and the test checks that the stacked bar chart has one
 * stack per day with one value per tag, that its stack labels are the six tag names, and that the
 * table has one row per tag with its minutes. A second test shows that with no Statistics document
 * the chart has no data and the table no rows.
 */
package com.zallemex.pomodorotimer.activities;

import static com.zallemex.pomodorotimer.activities.PagesActivityTest.click;
import static com.zallemex.pomodorotimer.activities.PagesActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TableLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.zallemex.pomodorotimer.R;

import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pomodoro.data.Statistics;
import testutil.TestUtil;

@RunWith(RobolectricTestRunner.class)
public class PremiumGraphActivityTest {

    @Test
    public void subscriberSeesMinutesPerTagAsStackedBarsAndTable() {
        // This class has no setup of its own, so it runs PagesActivityTest's to reset state and
        // store user u1.
        new PagesActivityTest().setUp();
        // The user is marked as a subscriber before the pages open.
        TestUtil.prefs().edit().putBoolean("sub", true).commit();
        Statistics statistics = new Statistics();
        // 30 minutes under tag 1 and 20 under tag 2 land in today's slot, which becomes chart
        // entry 0.
        statistics.recordStudy(30, 1);
        statistics.recordStudy(20, 2);
        // Tag 3 gets 15 minutes written straight into day slot 2, bypassing recordStudy, and
        // recalculateTotals runs after that direct write.
        statistics.tagListMap.get("3").set(2, 15);
        statistics.recalculateTotals();
        PagesActivityTest.put("Users/u1/Statistics/s", statistics.toMap());

        PagesActivity pages = PagesActivityTest.open();
        click(pages.graphButton);
        click(pages.graphFragment.rootView.findViewById(R.id.premiumGraphButton));
        Intent intent = shadowOf(pages).getNextStartedActivity();
        assertEquals(PremiumGraphActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent so it receives whatever extras the
        // premium button put in it.
        PremiumGraphActivity graph = Robolectric.buildActivity(PremiumGraphActivity.class, intent).setup().get();
        TestUtil.idle();

        BarChart chart = graph.findViewById(R.id.tagChart);
        BarDataSet set = (BarDataSet) chart.getData().getDataSetByIndex(0);
        assertEquals(7, set.getEntryCount());
        // Each entry stacks six values, one per tag in the order Other, Work, Education, Rest,
        // Entertainment, Sport: today holds 30 Work and 20 Education.
        assertArrayEquals(new float[]{0, 30, 20, 0, 0, 0}, set.getEntryForIndex(0).getYVals(), 0f);
        assertArrayEquals(new float[]{0, 0, 0, 15, 0, 0}, set.getEntryForIndex(2).getYVals(), 0f);
        // Day 6 had nothing recorded, so all six values are zero.
        assertArrayEquals(new float[6], set.getEntryForIndex(6).getYVals(), 0f);
        assertArrayEquals(new String[]{"Other", "Work", "Education", "Rest", "Entertainment", "Sport"}, set.getStackLabels());

        TableLayout table = graph.findViewById(R.id.tagTableLayout);
        // One table row per tag, with row index equal to the tag number, so row 1 is Work and row
        // 3 is Rest.
        assertEquals(6, table.getChildCount());
        assertEquals("Work", text(table.getChildAt(1), R.id.tagName));
        assertEquals("30", text(table.getChildAt(1), R.id.tagMinutes));
        assertEquals("Rest", text(table.getChildAt(3), R.id.tagName));
        assertEquals("15", text(table.getChildAt(3), R.id.tagMinutes));
    }

    @Test
    public void withoutAStatisticsDocumentTheChartAndTableStayEmpty() {
        new PagesActivityTest().setUp();
        // Without an intent and without a Statistics document the activity must still build,
        // leaving an empty chart and table.
        PremiumGraphActivity graph = Robolectric.buildActivity(PremiumGraphActivity.class).setup().get();
        TestUtil.idle();
        assertNull(((BarChart) graph.findViewById(R.id.tagChart)).getData());
        assertEquals(0, ((TableLayout) graph.findViewById(R.id.tagTableLayout)).getChildCount());
    }
}
