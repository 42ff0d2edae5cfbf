/*
 * Shows the user's completed tasks, grouped through DateGroupAdapter, on a page themed from shared
 * preferences. onCreateView reads the user id and asks Firestore once for the CompletedTasks
 * collection, and DelegatingCallback handles the result on the main thread. completedTasks and
 * completedTaskIds start empty and are handed to the adapter when refreshUi finds tasks to show.
 */
package app.dashboard;

import app.statistics.DelegatingCallback;

import adapters2.DateGroupAdapter;

import pomodoro.data.CompletedTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TaskPageFragment extends Fragment {

    public static final int initialValue;

    public SharedPreferences preferences;

    // tamamlanmış taskların tutulduğu değişkenler
    public List<CompletedTask> completedTasks;
    public RecyclerView completedRecyclerView;
    public DateGroupAdapter completedAdapter;
    /**
     * Passed to DateGroupAdapter together with completedTasks, and recreated empty in every
     * onCreateView.
     */
    public HashSet<String> completedTaskIds;

    //task_page_fragment_layout dan olşturulmuş ekranın genel bir viewu. ekran burada tutuluyor.
    public View rootView;

    static {
        initialValue = 0;
    }

    public TaskPageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.zallemex.pomodorotimer.R.layout.task_page_fragment_layout, null, false);
        preferences = getActivity().getSharedPreferences("pomodoro", Context.MODE_PRIVATE);
        String currentUId = preferences.getString("uuid", "noDef");
        Query completedCollection = FirebaseFirestore.getInstance().collection("Users").document(currentUId).collection("CompletedTasks");
        completedTasks = new ArrayList<>();
        completedRecyclerView = rootView.findViewById(com.zallemex.pomodorotimer.R.id.mainCompletedTaksRecy);
        completedTaskIds = new HashSet<>();
        // This is a one-time get, not a live listener, so tasks completed while the page is open
        // appear only when the view is created again.
        completedCollection.get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DelegatingCallback(this));
        // Both collections are still empty here, so this call only sets the background colour.
        refreshUi();
        return rootView;
    }

    public void refreshUi() {
        // An adapter is built only for a non-empty list, and each such call replaces the previous
        // adapter inside a vertical linear layout.
        if (!completedTasks.isEmpty()) {
            completedAdapter = new DateGroupAdapter(getActivity(), completedTasks, completedTaskIds);
            completedRecyclerView.setHasFixedSize(true);
            completedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            completedRecyclerView.setAdapter(completedAdapter);
        }
        ConstraintLayout constraintLayout = rootView.findViewById(com.zallemex.pomodorotimer.R.id.taskPageConstraintLayout);
        // As on the home page, the dark background is the default when "isDark" is unset.
        if (preferences.getBoolean("isDark", true)) {
            constraintLayout.setBackgroundColor(getActivity().getResources().getColor(com.zallemex.pomodorotimer.R.color.bg));
        } else {
            constraintLayout.setBackgroundColor(getActivity().getResources().getColor(com.zallemex.pomodorotimer.R.color.whiteLike));
        }
    }

}
