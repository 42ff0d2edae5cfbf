/*
 * Builds the statistics page. The view is drawn at once from an empty Statistics. A Firestore read
 * of the user's Statistics collection then replaces it with the stored values and draws again.
 * refreshUi is the single drawing path and reads both statistics and the "pomodoro" preferences,
 * so it must run after onCreateView has set preferences and rootView. The premium button works
 * through a BillingManager made for this page, and showPremiumFeature opens the premium graph
 * screen.
 */
package app.dashboard;

import app.billing.BillingManager;
import app.billing.DialogClickListener;

import pomodoro.data.Statistics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.zallemex.pomodorotimer.R;
import com.zallemex.pomodorotimer.activities.PremiumGraphActivity;

import java.util.ArrayList;

/**
 * Shows the user's statistics: the minutes of the last seven days and the daily, weekly, total and
 * best minutes of the Statistics document. Its premium button opens the tag statistics for a
 * subscriber and the premium dialog for everyone else.
 */
public class GraphPageFragment extends Fragment implements OnSuccessListener {

    public BillingManager.Listener adapterCallback;
    /**
     * Opened on the "pomodoro" file, the same one BillingManager and the profile page use; it is
     * read for the user id and the theme.
     */
    public SharedPreferences preferences;
    // Zeros until the stored document arrives.
    public Statistics statistics;
    public View rootView;

    public GraphPageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.graph_page_fragment_layout, null, false);
        preferences = getActivity().getSharedPreferences("pomodoro", Context.MODE_PRIVATE);
        statistics = new Statistics();
        // A new manager is made each time the view is created. It connects to billing by itself,
        // and its plans must be listed before its purchase dialog can open.
        BillingManager billingManager = new BillingManager(getActivity(), adapterCallback);
        rootView.findViewById(R.id.premiumGraphButton).setOnClickListener(new DialogClickListener(this, billingManager));
        // When no uuid was saved, the read goes to the path Users/noDef.
        String currentUId = preferences.getString("uuid", "noDef");
        // The Statistics collection holds a single document; it is delivered to onSuccess().
        FirebaseFirestore.getInstance().collection("Users").document(currentUId).collection("Statistics").get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, this);
        // Drawn now from the zero statistics so the page shows before the read completes;
        // onSuccess draws again.
        refreshUi();
        return rootView;
    }

    @Override
    public void onSuccess(Object result) {
        QuerySnapshot snapshots = (QuerySnapshot) result;
        // An empty collection leaves the zero statistics on screen; otherwise only the first
        // document is read.
        if (!snapshots.isEmpty()) {
            statistics = new Statistics(snapshots.getDocuments().get(0).getData());
            refreshUi();
        }
    }

    public void refreshUi() {
        Context context = rootView.getContext();
        ArrayList<BarEntry> days = new ArrayList<>();
        // Each day becomes one bar with its index as x, so seven values give bars at x 0 to 6,
        // with day 0 leftmost.
        for (int i = 0; i < statistics.lastSevenDays.size(); i++) {
            days.add(new BarEntry(i, new float[]{statistics.lastSevenDays.get(i)}));
        }
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(new BarDataSet(days, context.getString(R.string.last_seven_days)));
        BarChart weeklyChart = rootView.findViewById(R.id.weeklyChart);
        // The chart data is replaced on every call, so the second refresh shows the stored days
        // instead of the empty list.
        weeklyChart.setData(new BarData(dataSets));

        TextView dailyText = rootView.findViewById(R.id.dailyStudyTxt);
        TextView weeklyText = rootView.findViewById(R.id.weeklyStudyTxt);
        TextView totalText = rootView.findViewById(R.id.totalStudyTxt);
        TextView maxText = rootView.findViewById(R.id.maxStudyTxt);
        // Each string resource formats one minutes value; for example, a dailyStudyInMinutes of 25
        // fills the daily_study format with 25.
        dailyText.setText(context.getString(R.string.daily_study, statistics.dailyStudyInMinutes));
        weeklyText.setText(context.getString(R.string.weekly_study, statistics.weeklyStudyInMinutes));
        totalText.setText(context.getString(R.string.total_study, statistics.totalStudyInMinutes));
        maxText.setText(context.getString(R.string.max_study, statistics.maxStudy));

        // The dark theme is the default when isDark was never saved.
        boolean isDark = preferences.getBoolean("isDark", true);
        rootView.setBackgroundColor(context.getColor(isDark ? R.color.bg : R.color.whiteLike));
        // Text is white on the dark background and takes the background colour on the light one.
        // It is applied to both chart axes and all four texts.
        int textColor = context.getColor(isDark ? R.color.white : R.color.bg);
        weeklyChart.getXAxis().setTextColor(textColor);
        weeklyChart.getAxisLeft().setTextColor(textColor);
        for (TextView text : new TextView[]{dailyText, weeklyText, totalText, maxText}) {
            text.setTextColor(textColor);
        }
    }

    /**
     * Called by WatchAdsListener once its ad has loaded and been shown.
     */
    public void showPremiumFeature() {
        startActivity(new Intent(getActivity(), PremiumGraphActivity.class));
    }
}
