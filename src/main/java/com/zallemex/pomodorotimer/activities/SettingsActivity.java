package com.zallemex.pomodorotimer.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zallemex.pomodorotimer.R;

import app.listeners.SettingsClickListener;
import app.listeners.ThemeSwitchListener;

import ui.BaseActivity;

/**
 * Settings: alarm tone previews, the statistics reset, the light or dark theme and the way back
 * to the pages.
 */
public class SettingsActivity extends BaseActivity {

    //Variables
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public DocumentReference userDoc;
    public LinearLayout settingsLayout;
    public Button[] buttons;
    public Switch darkModeSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        prefs = getSharedPreferences("pomodoro", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        userDoc = FirebaseFirestore.getInstance().collection("Users").document(prefs.getString("uuid", "noDef"));

        settingsLayout = findViewById(R.id.settingsLayout);
        darkModeSwitch = findViewById(R.id.settingsDarkModeSwitch);
        // Index = SettingsClickListener kind: the three alarms, the reset, then back.
        buttons = new Button[]{findViewById(R.id.alarmOneButton), findViewById(R.id.alarmTwoButton),
                findViewById(R.id.alarmThreeButton), findViewById(R.id.resetStatisticsButton),
                findViewById(R.id.settingsBackButton)};
        for (int kind = 0; kind < buttons.length; kind++) {
            buttons[kind].setOnClickListener(new SettingsClickListener(this, kind));
        }

        applyTheme();
        // Registered after applyTheme, so its setChecked(true) does not fire the listener.
        darkModeSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(this));
    }

    public final void applyTheme() {
        // The dark theme is the default. Only the light branch changes the switch state.
        if (prefs.getBoolean("isDark", true)) {
            settingsLayout.setBackgroundColor(getResources().getColor(R.color.bg));
            for (Button button : buttons) {
                button.setTextColor(Color.WHITE);
            }
            darkModeSwitch.setThumbResource(R.drawable.switch_thumb);
            darkModeSwitch.setTrackResource(R.drawable.switch_bg);
        } else {
            settingsLayout.setBackgroundColor(getResources().getColor(R.color.whiteLike));
            for (Button button : buttons) {
                button.setTextColor(getResources().getColor(R.color.bg));
            }
            darkModeSwitch.setThumbResource(R.drawable.switch_thumb_light);
            darkModeSwitch.setTrackResource(R.drawable.switch_bg_light);
            darkModeSwitch.setChecked(true);
        }
    }

    /**
     * Plays the raw tone rawId once and releases the player when it ends; nothing plays where no
     * player can load the tone (create gives null).
     */
    public final void playAlarm(int rawId) {
        MediaPlayer player = MediaPlayer.create(this, rawId);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
