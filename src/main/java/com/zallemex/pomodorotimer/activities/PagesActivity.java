/*
 * Hosts the main screen: a bottom row of image buttons that switch fragments in one frame layout,
 * a dark/light theme switch and a banner ad. onCreate reads the "pomodoro" preferences to decide
 * whether to show ads and whether to ask for a Play review. It then creates the four page
 * fragments, shows the home page and wires the listeners, with the home and graph fragments
 * holding this activity as a callback. Each start of the activity stops CountDownService, and
 * applyTheme restyles the shared views from the stored isDark flag.
 */
package com.zallemex.pomodorotimer.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.billing.BillingManager;

import callbacks.ReviewRequestListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.zallemex.pomodorotimer.CountDownService;
import com.zallemex.pomodorotimer.R;

import app.dashboard.GraphPageFragment;
import app.dashboard.HomePageFragment;
import app.dashboard.ProfilePageFragment;
import app.dashboard.TaskPageFragment;

import app.listeners.NoOpSelectionListener;
import app.listeners.PagesNavListener;
import app.listeners.ThemeSwitchListener;

import ui.BaseActivity;

public class PagesActivity extends BaseActivity implements BillingManager.Listener {

    //Variables
    public TaskPageFragment taskFragment;
    public ProfilePageFragment profileFragment;
    public HomePageFragment homeFragment;
    public GraphPageFragment graphFragment;
    public ImageButton homeButton, taskButton, startButton, graphButton, groupButton, settingsButton;
    public FragmentManager fragmentManager;
    public static final int initialPage = 0;
    public String currentPage = "home";
    public Switch darkModeSwitch;
    public LinearLayout contentLayout;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages);

        contentLayout = findViewById(R.id.linearLayout4);

        preferences = getSharedPreferences("pomodoro", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        boolean isSub = preferences.getBoolean("sub", false);

        adView = findViewById(R.id.adView);

        // A subscriber, marked by the "sub" preference, skips ad setup entirely, and the banner is
        // set to GONE so it takes no space.
        if (!isSub) {
            MobileAds.initialize(this, NoOpSelectionListener.INSTANCE);

            AdRequest ad = new AdRequest.Builder().build();
            adView.loadAd(ad);
        } else {
            adView.setVisibility(View.GONE);
        }

        // The first launch only records isSecondOpen; every later onCreate asks for the review
        // flow.
        if (preferences.getBoolean("isSecondOpen", false)) {
            Context context = this.getApplicationContext();
            // Falls back to the activity itself if no application context is returned.
            if (context == null) {
                context = this;
            }
            ReviewManager manager = ReviewManagerFactory.create(context);
            // ask the Play Store for the in-app review flow
            // Without a Play Store connection, the request becomes an already failed task. That
            // way the listener below runs on both paths.
            manager.requestReviewFlow().addOnCompleteListener(new ReviewRequestListener(this, manager));
        } else {
            preferencesEditor.putBoolean("isSecondOpen", true);
            preferencesEditor.apply();
        }

        settingsButton = findViewById(R.id.settingsButton);
        darkModeSwitch = findViewById(R.id.darkModeSwitch);

        // bringToFront keeps the settings button and the switch drawn above any overlapping
        // sibling views.
        settingsButton.bringToFront();
        darkModeSwitch.bringToFront();

        homeButton = findViewById(R.id.homePageButton);
        taskButton = findViewById(R.id.taskPageButton);
        startButton = findViewById(R.id.startPageButton);
        graphButton = findViewById(R.id.graphPageButton);
        groupButton = findViewById(R.id.groupPageButton);

        homeFragment = new HomePageFragment();
        // The home and graph fragments get this activity as their callback before they are
        // attached.
        homeFragment.pomoListener = this;
        profileFragment = new ProfilePageFragment();
        taskFragment = new TaskPageFragment();

        graphFragment = new GraphPageFragment();
        graphFragment.adapterCallback = this;

        fragmentManager = getSupportFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Replace leaves the home page as the only fragment in the frame when the screen first
        // shows.
        ft.replace(R.id.pagesFrameLayout, homeFragment);
        ft.commit();

        // applyTheme uses the button, switch and layout fields assigned above, so it must run
        // after those findViewById calls.
        applyTheme();

        // This runs after applyTheme, which gives homeButton its unpressed image, so the home page
        // starts out shown as selected.
        homeButton.setImageResource(R.drawable.homebuttonpressed);

        // The listener is attached after applyTheme, so the setChecked(true) of light mode does
        // not trigger it.
        darkModeSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(this));

        // All navigation buttons share one listener class and are told apart by an integer code: 1
        // to 5 for the bottom buttons and 0 for settings.
        homeButton.setOnClickListener(new PagesNavListener(this, 1));
        taskButton.setOnClickListener(new PagesNavListener(this, 2));
        graphButton.setOnClickListener(new PagesNavListener(this, 3));
        groupButton.setOnClickListener(new PagesNavListener(this, 4));
        startButton.setOnClickListener(new PagesNavListener(this, 5));
        settingsButton.setOnClickListener(new PagesNavListener(this, 0));
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = new Intent(this, CountDownService.class);
        // Each time this screen becomes visible the countdown service is stopped, and its
        // onDestroy cancels the running timer.
        stopService(intent);
    }

    public final void applyTheme() {
        ConstraintLayout pagesLayout = findViewById(R.id.pagesConstraintLayout);
        ConstraintLayout constraintLayout = findViewById(R.id.constraintLayout2);
        ImageView navigatorBg = findViewById(R.id.imageView6);

        // isDark defaults to true, so the dark palette applies until the preference says
        // otherwise.
        if (preferences.getBoolean("isDark", true)) {
            pagesLayout.setBackgroundColor(getResources().getColor(R.color.bg));
            constraintLayout.setBackgroundColor(getResources().getColor(R.color.bg));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.bg));

            settingsButton.setImageResource(R.drawable.setting_icon_24);
            navigatorBg.setImageResource(R.drawable.navigatorbg);
            homeButton.setImageResource(R.drawable.homebutton);
            graphButton.setImageResource(R.drawable.graphbutton);
            taskButton.setImageResource(R.drawable.todobutton);
            groupButton.setImageResource(R.drawable.groupbutton);

            darkModeSwitch.setThumbResource(R.drawable.switch_thumb);
            darkModeSwitch.setTrackResource(R.drawable.switch_bg);
        } else {
            pagesLayout.setBackgroundColor(getResources().getColor(R.color.whiteLike));
            constraintLayout.setBackgroundColor(getResources().getColor(R.color.whiteLike));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.whiteLike));

            settingsButton.setImageResource(R.drawable.setting_icon_orange_24);
            navigatorBg.setImageResource(R.drawable.navigatorbg_white);
            homeButton.setImageResource(R.drawable.homebutton_blue);
            graphButton.setImageResource(R.drawable.graphbutton_blue);
            taskButton.setImageResource(R.drawable.todobutton_blue);
            groupButton.setImageResource(R.drawable.groupbutton_blue);


            darkModeSwitch.setThumbResource(R.drawable.switch_thumb_light);
            darkModeSwitch.setTrackResource(R.drawable.switch_bg_light);
            // In light mode the switch is shown checked, so checked stands for the light theme;
            // the dark branch leaves the checked state as it is.
            darkModeSwitch.setChecked(true);
        }
    }
}
