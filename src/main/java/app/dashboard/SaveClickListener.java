/*
 * Saves the task dialog. It checks the name, then writes a new Firestore task document or updates
 * an existing one, and dismisses the dialog. The pomodoro count comes from the fragment's
 * selectedMaxPomo, which ValueChangeHandler keeps current.
 */
package app.dashboard;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zallemex.pomodorotimer.R;

import pomodoro.data.Tag;
import pomodoro.data.Task;

import java.util.UUID;

/**
 * OK of the home page's task dialog. Position -1 adds a new task, any other position edits
 * tasks.get(position). The live task listener then shows the change.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;
    public final EditText nameField;
    public final int position;
    public final Spinner tagSpinner;
    public final Dialog dialog;

    public SaveClickListener(HomePageFragment fragment, EditText nameField, int position, Spinner tagSpinner, Dialog dialog) {
        this.fragment = fragment;
        this.nameField = nameField;
        this.position = position;
        this.tagSpinner = tagSpinner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String taskName = nameField.getText().toString();
        // An empty name shows a toast and returns before dismiss, so the dialog stays open for
        // another try.
        if (taskName.length() == 0) {
            Toast.makeText(fragment.getActivity(), R.string.type_valid_info, Toast.LENGTH_SHORT).show();
            return;
        }
        Tag tag = (Tag) tagSpinner.getSelectedItem();
        if (position == -1) {
            // A random UUID is both the task id and its document key, so each added task gets its
            // own document.
            Task task = new Task(UUID.randomUUID().toString(), 0, fragment.selectedMaxPomo, taskName, tag);
            fragment.tasksCollection.document(task.getId()).set(task.getAsMap());
        } else {
            Task task = fragment.tasks.get(position);
            // Only the three editable fields are updated, and the tag is stored by its code.
            fragment.tasksCollection.document(task.getId())
                    .update("taskName", taskName, "maxPomodoro", fragment.selectedMaxPomo, "tag", tag.code);
        }
        dialog.dismiss();
    }
}
