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

import androidx.fragment.app.o_2;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import com.github.mikephil.charting.charts.BarChart;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zallemex.pomodorotimer.R;
import com.zallemex.pomodorotimer.activities.PremiumGraphActivity;

import java.util.ArrayList;

/**
 * Shows the user's statistics: the minutes of the last seven days and the daily, weekly, total and
 * best minutes of the Statistics document. Its premium button opens the tag statistics for a
 * subscriber and the premium dialog for everyone else.
 */
public class GraphPageFragment extends o_2 implements a4.e_2 {

    public BillingManager.Listener adapterCallback;
    public SharedPreferences preferences;
    // Zeros until the stored document arrives.
    public Statistics statistics;
    public View rootView;

    public GraphPageFragment() {
    }

    @Override
    public View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.graph_page_fragment_layout, null, false);
        preferences = g().getSharedPreferences("pomodoro", Context.MODE_PRIVATE);
        statistics = new Statistics();
        BillingManager billingManager = new BillingManager(g(), adapterCallback);
        rootView.findViewById(R.id.premiumGraphButton).setOnClickListener(new DialogClickListener(this, billingManager));
        String currentUId = preferences.getString("uuid", "noDef");
        // The Statistics collection holds a single document; it is delivered to e().
        a4.g_2<com.google.firebase.firestore.h_2> statisticsTask = FirebaseFirestore.c().a("Users").d(currentUId).b("Statistics").b();
        ((a4.p_2) statisticsTask).e(a4.i_2.a, this);
        refreshUi();
        return rootView;
    }

    @Override
    public void e(Object result) {
        com.google.firebase.firestore.h_2 snapshots = (com.google.firebase.firestore.h_2) result;
        if (!snapshots.isEmpty()) {
            statistics = new Statistics(snapshots.e().get(0).c());
            refreshUi();
        }
    }

    public void refreshUi() {
        Context context = rootView.getContext();
        ArrayList<BarEntry> days = new ArrayList<>();
        for (int i = 0; i < statistics.lastSevenDays.size(); i++) {
            days.add(new BarEntry(i, new float[]{statistics.lastSevenDays.get(i)}));
        }
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(new BarDataSet(days, context.getString(R.string.last_seven_days)));
        BarChart weeklyChart = rootView.findViewById(R.id.weeklyChart);
        weeklyChart.setData(new BarData(dataSets));

        TextView dailyText = rootView.findViewById(R.id.dailyStudyTxt);
        TextView weeklyText = rootView.findViewById(R.id.weeklyStudyTxt);
        TextView totalText = rootView.findViewById(R.id.totalStudyTxt);
        TextView maxText = rootView.findViewById(R.id.maxStudyTxt);
        dailyText.setText(context.getString(R.string.daily_study, statistics.dailyStudyInMinutes));
        weeklyText.setText(context.getString(R.string.weekly_study, statistics.weeklyStudyInMinutes));
        totalText.setText(context.getString(R.string.total_study, statistics.totalStudyInMinutes));
        maxText.setText(context.getString(R.string.max_study, statistics.maxStudy));

        // The dark theme is the default when isDark was never saved.
        boolean isDark = preferences.getBoolean("isDark", true);
        rootView.setBackgroundColor(context.getColor(isDark ? R.color.bg : R.color.whiteLike));
        int textColor = context.getColor(isDark ? R.color.white : R.color.bg);
        weeklyChart.getXAxis().setTextColor(textColor);
        weeklyChart.getAxisLeft().setTextColor(textColor);
        for (TextView text : new TextView[]{dailyText, weeklyText, totalText, maxText}) {
            text.setTextColor(textColor);
        }
    }

    public void showPremiumFeature() {
        startActivity(new Intent(g(), PremiumGraphActivity.class));
    }
}
