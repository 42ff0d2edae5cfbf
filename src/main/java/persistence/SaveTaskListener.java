package persistence;

import android.app.Dialog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zallemex.pomodorotimer.activities.StartActivity;

/**
 * Runs once the task from StartActivity's add-task dialog is written: closes the dialog and loads
 * the task list again, so the new task shows.
 */
public final class SaveTaskListener implements OnSuccessListener {
    public final StartActivity activity;
    public final Dialog dialog;

    public SaveTaskListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        dialog.dismiss();
        activity.loadTasks();
    }
}
