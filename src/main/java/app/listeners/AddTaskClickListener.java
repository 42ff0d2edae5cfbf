/*
 * Handles the done button of the add-task dialog. It takes the task name from the text field, the
 * pomodoro count from the activity's counter and the tag from the spinner, then writes a new Task
 * to the activity's tasks collection under a random UUID. SaveTaskListener is attached so it runs
 * only after the write succeeds. Invalid input shows a toast and leaves the dialog undismissed.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zallemex.pomodorotimer.R;
import com.zallemex.pomodorotimer.activities.StartActivity;
import pomodoro.data.Tag;
import pomodoro.data.Task;
import persistence.SaveTaskListener;

import java.util.Map;
import java.util.UUID;

public final class AddTaskClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final EditText nameField;
    public final Spinner tagSpinner;
    public final Dialog dialog;

    public AddTaskClickListener(StartActivity activity, EditText nameField, Spinner tagSpinner, Dialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.tagSpinner = tagSpinner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        StartActivity activity = this.activity;
        EditText nameField = this.nameField;
        Spinner tagSpinner = this.tagSpinner;
        Dialog dialog = this.dialog;

        Task task;
        String taskName = nameField.getText().toString();

        // The count is checked through its text form. For 0 the text is "0", parsing gives 0,
        // every character is a digit, and the count is then raised to 1. For -2 parsing gives -2,
        // but '-' fails the digit check, so only the toast appears.
        String countString = activity.counter + "";
        int maxPomodoroCount = 0;
        boolean isInteger = true;

        if (countString.matches("")) {
            isInteger = false;
        } else {
            maxPomodoroCount = Integer.parseInt(countString);
        }

        if (isInteger) {
            for (int i = 0; i < countString.length(); i++) {
                if (!Character.isDigit(countString.charAt(i))) {
                    isInteger = false;
                    break;
                }
            }
        }

        if(maxPomodoroCount == 0) {
            maxPomodoroCount = 1;
        }

        if(taskName.length() > 0 && isInteger && maxPomodoroCount > 0) {
            Tag tag = (Tag)tagSpinner.getSelectedItem();
            task = new Task(UUID.randomUUID().toString(), 0, maxPomodoroCount, taskName, tag);
            Map<String, Object> taskMap = task.getAsMap();
            activity.tasksRef.document(task.getId()).set(taskMap).addOnSuccessListener(new SaveTaskListener(activity, dialog));
        } else {
            Toast.makeText(activity, R.string.type_valid_info, Toast.LENGTH_SHORT).show();
        }
    }
}
