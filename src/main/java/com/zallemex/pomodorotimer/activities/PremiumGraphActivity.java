/*
 * Loads the current user's Statistics collection from Firestore and hands the finished query to
 * DelegatingCallback on the main thread. The user id comes from the "uuid" preference, with
 * "noDef" used as the document name when none is stored.
 */
package com.zallemex.pomodorotimer.activities;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.zallemex.pomodorotimer.R;

import pomodoro.data.Statistics;

import app.statistics.DelegatingCallback;

import ui.BaseActivity;

public class PremiumGraphActivity extends BaseActivity {

    //Variables
    public static final int initialPage = 0;
    public Statistics statisticsData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_graph);

        SharedPreferences preferences = getSharedPreferences("pomodoro", MODE_PRIVATE);

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        Task<QuerySnapshot> query = db.collection("Users").document(preferences.getString("uuid", "noDef")).collection("Statistics").get();

        // addOnCompleteListener runs on failure as well as success, so the callback sees both
        // outcomes.
        query.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new DelegatingCallback(this));
    }
}
