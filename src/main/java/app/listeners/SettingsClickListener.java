/*
 * Handles the settings screen buttons according to kind: three sound previews, a statistics reset,
 * and a return to the pages screen. The reset zeroes two counters on the user document. It then
 * hands the CompletedTasks query result to SettingsSyncCallback kind 0, which carries on with the
 * deletions and the weekday reset.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.QuerySnapshot;
import com.zallemex.pomodorotimer.R;
import com.zallemex.pomodorotimer.activities.PagesActivity;
import com.zallemex.pomodorotimer.activities.SettingsActivity;

/**
 * Bundled onClick listeners for SettingsActivity. kind selects the button:
 *   0..2 : playAlarm(sound)          -- sound preview (alarm one, two, three)
 *   3    : resets the stats fields of the user's document and starts clearing CompletedTasks
 *  else  : back to PagesActivity
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity settingsAct = activity;
        switch (kind) {
            case 0:
                settingsAct.playAlarm(R.raw.alarmone);
                break;
            case 1:
                settingsAct.playAlarm(R.raw.alarmtwo);
                break;
            case 2:
                settingsAct.playAlarm(R.raw.alarmthree);
                break;
            case 3:
                // This update is not awaited; the CompletedTasks read below starts at once and
                // does not depend on its result.
                settingsAct.userDoc.update("totalPomo", 0, "dailyCompletedPomo", 0);
                Task<QuerySnapshot> completedTasksCol = settingsAct.userDoc.collection("CompletedTasks").get();
                // The callback runs on the main thread and only on success, so a failed read ends
                // the reset here.
                completedTasksCol.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SettingsSyncCallback(settingsAct, 0));
                break;
            default:
                Intent intent = new Intent(settingsAct, PagesActivity.class);
                settingsAct.startActivity(intent);
                settingsAct.finish();
                break;
        }
    }
}
