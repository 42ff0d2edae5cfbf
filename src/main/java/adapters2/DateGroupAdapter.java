/*
 * Groups completed tasks under date headings: each row shows one date from the set and hosts a
 * nested vertical list of the tasks whose end time begins with that date. Rows follow the set's
 * iteration order, copied into a list on every bind, and the row count is the set size taken at
 * construction. Filtering scans the whole task list for each bound row and hands the matches to a
 * CompletedTasksAdapter. That adapter colours the task cards, while this one colours only the date
 * heading.
 */
package adapters2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallemex.pomodorotimer.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import pomodoro.data.CompletedTask;

public class DateGroupAdapter extends RecyclerView.Adapter<DateGroupAdapter.DateGroupHolder> {
    public final Context context;
    public final List<CompletedTask> tasks;
    public final int count;
    /**
     * Distinct dates, in whatever order the HashSet yields, which is not sorted.
     */
    public final HashSet<String> dates;
    public SharedPreferences prefs;
    /**
     * dayTasks and dayCount are overwritten on every bind and describe only the row bound last;
     * each nested adapter keeps its own reference to the list it was given.
     */
    public List<CompletedTask> dayTasks;
    public int dayCount;

    public DateGroupAdapter(Context c, List<CompletedTask> tasks, HashSet<String> dates) {
        this.context = c;
        this.tasks = tasks;
        this.count = dates.size();
        this.dates = dates;
    }

    @Override
    public DateGroupAdapter.DateGroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View dateView = LayoutInflater.from(context).inflate(R.layout.completed_tasks_recycler_view_main_layout, parent, false);
        return new DateGroupAdapter.DateGroupHolder(dateView);
    }

    @Override
    public void onBindViewHolder(@NonNull DateGroupAdapter.DateGroupHolder holder, int position) {
        // Copying the set gives it an index, so position 2 takes the third element in the set's
        // iteration order.
        String date = new ArrayList<>(dates).get(position);
        holder.dateText.setText(date);

        // Collect the tasks whose end time starts with this date
        dayTasks = new ArrayList<>();
        dayCount = 0;
        for (int i = 0; i < tasks.size(); i++) {
            // Each end time must have at least ten characters or substring throws; a task is
            // included only when that ten-character prefix matches the whole date string.
            if (tasks.get(i).getEndTime().substring(0, 10).matches(date)) {
                dayTasks.add(tasks.get(i));
                dayCount++;
            }
        }

        CompletedTasksAdapter completedTasksAdapter = new CompletedTasksAdapter(context, dayTasks, dayCount);
        holder.tasksRecycler.setHasFixedSize(true);
        holder.tasksRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.tasksRecycler.setAdapter(completedTasksAdapter);
        // With nested scrolling off, the inner list does not scroll on its own and the outer list
        // carries the scroll.
        holder.tasksRecycler.setNestedScrollingEnabled(false);

        prefs = context.getSharedPreferences("pomodoro", Context.MODE_PRIVATE);
        if (!dayTasks.isEmpty()) {
            CompletedTasksAdapter completedTasksAdapter2 = new CompletedTasksAdapter(context, dayTasks, dayCount);
            holder.tasksRecycler.setHasFixedSize(true);
            holder.tasksRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            holder.tasksRecycler.setAdapter(completedTasksAdapter2);
            holder.tasksRecycler.setNestedScrollingEnabled(false);
        }

        // Only the heading text is themed here; card colours come from the nested adapter's own
        // bind.
        boolean checkMode = prefs.getBoolean("isDark", true);
        if (checkMode) {
            holder.dateText.setTextColor(Color.WHITE);
        } else {
            holder.dateText.setTextColor(context.getResources().getColor(R.color.bg));
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public static class DateGroupHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public RecyclerView tasksRecycler;

        public DateGroupHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.completedTasksDate);
            tasksRecycler = itemView.findViewById(R.id.completedTaksRecy);
        }
    }
}
