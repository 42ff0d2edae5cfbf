/*
 * Serves StartActivity in two roles. As the success listener of a tasks query, it fills
 * activity.tasks and shows them in a two-column grid. As that grid adapter's click listener, it
 * forwards the tapped position to StartActivity.selectTask. Each loaded list installs a new
 * instance with mode 1 as the click listener.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import adapters2.TaskCardAdapter;
import app.statistics.IntParcelReader;
import app.statistics.StringParcelReader;
import com.zallemex.pomodorotimer.activities.StartActivity;
import pomodoro.data.Tag;
import pomodoro.data.Task;

public final class TaskListCallback implements OnSuccessListener, TaskCardAdapter.OnItemClickListener {
    public final int mode;
    public final StartActivity activity;

    public TaskListCallback(StartActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        StartActivity.selectTask(activity, position);
    }

    @Override
    public void onSuccess(Object result) {
        StartActivity activity = this.activity;
        QuerySnapshot querySnapshot = (QuerySnapshot)result;

        // The list is cleared and refilled only when the query returns documents. An empty result
        // leaves earlier entries in activity.tasks but shows the add-task layout instead of the
        // grid.
        if (!querySnapshot.isEmpty()) {
            activity.tasks.clear();
            for (DocumentSnapshot document: querySnapshot.getDocuments()) {
                Tag tempTag = Tag.EMPTY;
                // A tag code with no matching Tag keeps Tag.EMPTY.
                for (Tag tag: Tag.values()) {
                    if(tag.code == IntParcelReader.getInt(document, "tag")) {
                        tempTag = tag;
                        break;
                    }
                }

                Task task = new Task(StringParcelReader.getString(document, "id"),
                        IntParcelReader.getInt(document, "currentPomodoro"),
                        IntParcelReader.getInt(document, "maxPomodoro"),
                        StringParcelReader.getString(document, "taskName"),
                        tempTag);

                activity.tasks.add(task);
            }
        }

        if (activity.tasks.size() >= 1 && !querySnapshot.isEmpty()) {
            activity.taskRecycler.setVisibility(View.VISIBLE);
            activity.addTaskLayout.setVisibility(View.GONE);
            // The adapter is built with the flag false, while the home page list passes true.
            activity.taskAdapter = new TaskCardAdapter(activity, activity.tasks, false);
            activity.taskRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
            activity.taskRecycler.setAdapter(activity.taskAdapter);

            activity.taskAdapter.clickListener = new TaskListCallback(activity, 1);
        } else {
            activity.addTaskLayout.setVisibility(View.VISIBLE);
            activity.taskRecycler.setVisibility(View.GONE);
        }
        // applyTheme runs after either branch, once the visible layout has been chosen.
        activity.applyTheme();
    }
}
