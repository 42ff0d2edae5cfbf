package com.zallemex.pomodorotimer.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zallemex.pomodorotimer.R;

import app.listeners.ResultCallback;
import app.listeners.SplashCompletedTasksCallback;
import app.listeners.SplashTasksCheckedCallback;

import ui.BaseActivity;

/**
 * Launcher. Checks the app's version document, sets up a new user or rolls over a returning
 * user's statistics (ResultCallback mode 0), runs the one-time tag migrations of Tasks and
 * CompletedTasks, then opens the intro (new user) or the pages.
 */
public class SplashActivity extends BaseActivity {

    //Variables
    public static final int NO_VALUE = 0;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public FirebaseFirestore firestore;
    public CollectionReference usersRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        prefs = getSharedPreferences("pomodoro", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        firestore = FirebaseFirestore.getInstance();
        usersRef = firestore.collection("Users");

        // The version document decides whether this version may still run; it starts the chain.
        firestore.collection("AppVersion").document("version").addSnapshotListener(this, new ResultCallback(this));
    }

    /**
     * Sets tag 0 on every stored task once ("tasksAreChecked"), then goes on to the completed tasks.
     */
    public final void checkTasks(Class<?> targetClass) {
        if (prefs.getBoolean("tasksAreChecked", false)) {
            checkCompletedTasks(targetClass);
        } else {
            usersRef.document(prefs.getString("uuid", "noDef")).collection("Tasks").get()
                    .addOnCompleteListener(TaskExecutors.MAIN_THREAD, new SplashTasksCheckedCallback(this, targetClass, 0));
        }
    }

    /**
     * Sets tag 0 on every completed task once ("completedTasksAreChecked"), then starts targetClass.
     */
    public final void checkCompletedTasks(Class<?> targetClass) {
        if (prefs.getBoolean("completedTasksAreChecked", false)) {
            startCountdown(targetClass);
        } else {
            usersRef.document(prefs.getString("uuid", "noDef")).collection("CompletedTasks").get()
                    .addOnCompleteListener(TaskExecutors.MAIN_THREAD, new SplashCompletedTasksCallback(this, targetClass, 0));
        }
    }

    /**
     * Shows the splash for a second, then opens targetClass and closes the splash.
     */
    public final void startCountdown(final Class<?> targetClass) {
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                startActivity(new Intent(SplashActivity.this, targetClass));
                finish();
            }
        }.start();
    }
}
