/*
 * Click handler whose mode, fixed at construction, picks one action on a StartActivity: the
 * add-task dialog, toggling the timer, skipping the session, restarting a stopped timer, or a free
 * study without a task. The timer actions set fields on the activity and then call startTimer or
 * resetTimer, so the fields must be set before those calls.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;

import adapters2.TagSpinnerAdapter;
import app.billing.DismissClickListener;
import app.dashboard.ValueChangeHandler;
import com.zallemex.pomodorotimer.CountDownService;
import com.zallemex.pomodorotimer.R;
import com.zallemex.pomodorotimer.activities.StartActivity;
import pomodoro.data.Tag;

import java.util.ArrayList;

/*
 * mode 0: add task dialog
 * mode 1: start or reset the timer
 * mode 2: skip the current session
 * mode 3: restart the timer when it is stopped
 * other: free study without a task
 */
public final class StartClickListener implements View.OnClickListener {
    public final int mode;
    public final StartActivity activity;

    public StartClickListener(StartActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StartActivity activity = this.activity;

        switch (mode) {
            case 0:
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.add_task_dialog);
                EditText nameField = (EditText)dialog.findViewById(R.id.taskNameDialogET);
                NumberPicker pomodoroCount = (NumberPicker)dialog.findViewById(R.id.maxPomoNumberPicker);
                Button doneButton = (Button)dialog.findViewById(R.id.okDialogButton);
                Button cancelButton = (Button)dialog.findViewById(R.id.cancelDialogButton);
                Spinner tagSpinner = (Spinner)dialog.findViewById(R.id.tagSpinner);
                Drawable spinnerBackground = tagSpinner.getBackground();
                // SRC_ATOP tints the spinner background white while keeping the drawable's shape.
                spinnerBackground.setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                ArrayList<Tag> tags = new ArrayList<>();
                // Tags with code -1 are left out of the choices, and selection starts at the first
                // remaining tag.
                for (Tag tag: Tag.values()) {
                    if(tag.code != -1) {
                        tags.add(tag);
                    }
                }
                TagSpinnerAdapter tagSpinnerAdapter = new TagSpinnerAdapter(activity, tags);
                tagSpinner.setAdapter(tagSpinnerAdapter);
                tagSpinner.setSelection(0);

                // The picker allows 1 to 50 and formats through MinutesFormatter, so 5 reads "05".
                // Changes go to ValueChangeHandler, and AddTaskClickListener reads
                // activity.counter rather than the picker.
                pomodoroCount.setMinValue(1);
                pomodoroCount.setMaxValue(50);
                pomodoroCount.setFormatter(MinutesFormatter.INSTANCE);
                pomodoroCount.setOnValueChangedListener(new ValueChangeHandler(activity));

                doneButton.setOnClickListener(new AddTaskClickListener(activity, nameField, tagSpinner, dialog));

                cancelButton.setOnClickListener(new DismissClickListener(dialog, 1));

                dialog.create();
                dialog.show();
                break;
            case 1:
                // The same button stops a running timer through resetTimer, or starts one in the
                // kind that isFullPomodoro reports.
                if (activity.isRunning) {
                    activity.resetTimer();
                } else {
                    activity.startTimer(activity.isFullPomodoro());
                }
                break;
            case 2:
                // Only a full pomodoro records statistics: the time studied since the last save, as
                // resetTimer counts it.
                if (activity.isFullPomodoro()) {
                    // For example, a duration of 25 with 10 left and 5 already saved records 25 -
                    // 10 - 5 = 10.
                    activity.saveStatistics(activity.pomodoroDuration - activity.timeLeft - activity.elapsedTime);
                }
                // CountDownService is stopped, and timeLeft is set to 1000 with isRunning false,
                // before startTimer is called again with isFullPomodoro.
                activity.stopService(new Intent(activity, CountDownService.class));
                activity.timeLeft = 1000;
                activity.isRunning = false;
                activity.startTimer(activity.isFullPomodoro());
                break;
            case 3:
                // Does nothing while running. Otherwise it rewinds to the full duration and starts
                // a new run, so the time the run before it saved is cleared.
                if(!activity.isRunning) {
                    activity.timeLeft = activity.totalDuration;
                    activity.elapsedTime = 0;
                    // The text is refreshed from the rewound timeLeft before the new run starts.
                    activity.updateTimerText();
                    activity.isRunning = false;
                    activity.startTimer(activity.isFullPomodoro());
                }
                break;
            default:
                // Free study clears the selected task and uses the pomodoro duration as both time
                // left and total. The progress bar therefore restarts at 0, with that total as its
                // maximum.
                activity.selectedTask = null;
                activity.timeLeft = activity.pomodoroDuration;
                activity.totalDuration = activity.timeLeft;
                activity.countProgressBar.setProgress(0);
                activity.countProgressBar.setMax((int)activity.totalDuration);
                // The task list, the free-start button and the add-task layout are hidden and the
                // timer view is shown. startTimer always gets true here rather than asking
                // isFullPomodoro.
                activity.taskRecycler.setVisibility(View.GONE);
                activity.freeStartButton.setVisibility(View.GONE);
                activity.setControlsEnabled(true, 1f);
                activity.addTaskLayout.setVisibility(View.GONE);
                activity.showTimerView();
                activity.taskLabel.setText(R.string.free_study);
                activity.startTimer(true);
                break;
        }
    }
}
