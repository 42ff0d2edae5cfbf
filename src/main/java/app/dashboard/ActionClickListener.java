/*
 * Handles the three clickable parts of the home page, chosen by kind when the listener is made.
 * The daily card opens a number picker dialog. Its confirmed value is written to the user document
 * and mirrored in the fragment's text and progress bar. Kind 1 opens the fragment's task dialog
 * for a new task, and any other kind shares the app's store page.
 */
package app.dashboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.zallemex.pomodorotimer.R;

/**
 * Home page clicks by kind: 0 the daily card (edits the daily target), 1 the no-task add button,
 * 2 the share button (the app's store link through a chooser).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;
    public final int kind;

    public ActionClickListener(HomePageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The picker starts at the progress bar's current maximum, which holds the daily
                // target set below, and allows values from 1 to 50.
                NumberPicker targetPicker = new NumberPicker(fragment.getActivity());
                targetPicker.setMinValue(1);
                targetPicker.setMaxValue(50);
                targetPicker.setValue(fragment.dailyProgressBar.getMax());
                new AlertDialog.Builder(fragment.getActivity())
                        .setTitle(R.string.daily_target)
                        .setView(targetPicker)
                        .setPositiveButton(R.string.update, (dialog, which) -> {
                            int target = targetPicker.getValue();
                            fragment.userDocument.update("dailyTargetPomo", target);
                            // Shown at once, without waiting for the write.
                            fragment.dailyTargetText.setText(String.valueOf(target));
                            fragment.dailyProgressBar.setMax(target);
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create().show();
                return;
            }
            case 1:
                // -1 asks the task dialog for a new task rather than an edit of an existing
                // position.
                fragment.showEditTaskDialog(-1);
                return;
            default: {
                // Every kind other than 0 and 1 lands here. The store address is built from the
                // package name, so it follows the installed app's id.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName());
                fragment.startActivity(Intent.createChooser(sendIntent, null));
            }
        }
    }
}
