/*
 * Shows an onboarding pager with a row of dot indicators and a start button handled by
 * MainClickListener. updateDots redraws the dots whenever the page listener reports a new
 * selection.
 */
package com.zallemex.pomodorotimer.activities;

import adapters2.TaskDrawables;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zallemex.pomodorotimer.R;

import app.listeners.MainClickListener;

import ui.BaseActivity;

public class MainActivity extends BaseActivity {

    //Variables
    public static final int initialPage = 0;
    public LinearLayout dotsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button startButton = findViewById(R.id.startNowButton);
        ViewPager slideViewPager = findViewById(R.id.sliderViewPager);
        dotsLayout = findViewById(R.id.dotsLayout);
        TaskDrawables slideAdapter = new TaskDrawables(this);
        slideViewPager.setAdapter(slideAdapter);
        startButton.setOnClickListener(new MainClickListener(this));
        // Draws the dots for the first page before any swipe, since the listener only fires on
        // changes.
        updateDots(0);
        // register the page change listener on the pager
        slideViewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Rebuilds all five dots on each call and enlarges the one at position to size 75, against 35
     * for the rest. The position must lie in 0–4 or indexing the array throws, because the dot
     * count is fixed at five whatever the adapter holds.
     */
    public final void updateDots(int position) {
        TextView[] tvTexts = new TextView[5];
        dotsLayout.removeAllViews();
        for (int i = 0; i < tvTexts.length; i++) {
            tvTexts[i] = new TextView(this);
            tvTexts[i].setText(Html.fromHtml("&#8226;"));
            tvTexts[i].setTextSize(35);
            tvTexts[i].setTextColor(getResources().getColor(R.color.darkBlue));
            tvTexts[i].setPadding(8, 0, 8, 0);
            dotsLayout.addView(tvTexts[i]);
        }
        tvTexts[position].setTextSize(75);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            // Keeps the enlarged dot in step with the page now shown.
            updateDots(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

}
