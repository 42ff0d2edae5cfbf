package listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.zallemex.pomodorotimer.activities.StartActivity;

import pomodoro.data.Statistics;
import pomodoro.data.Tag;

import java.util.Map;

/**
 * Success listener for the Statistics query that StartActivity runs on a pause, reset or skip:
 * adds the studied minutes to the user's Statistics document under the selected task's tag, as
 * CountDownCallback kind 1 does when a pomodoro finishes. Free study has no task and no tag.
 */
public final class SaveStatisticsListener implements OnSuccessListener {
    public final StartActivity activity;
    public final long elapsedTime;

    public SaveStatisticsListener(StartActivity activity, long elapsedTime) {
        this.activity = activity;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public void onSuccess(Object result) {
        QuerySnapshot snapshots = (QuerySnapshot) result;
        // Without a Statistics document there is nothing to add to.
        if (snapshots.isEmpty()) {
            return;
        }
        DocumentSnapshot document = snapshots.getDocuments().get(0);
        Map<String, Object> data = document.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        Statistics statistics = new Statistics(data);
        if (statistics.rollOverDays()) {
            statistics.recalculateTotals();
        }
        Tag tag = activity.selectedTask != null ? activity.selectedTask.getTag() : Tag.EMPTY;
        statistics.recordStudy((int) (elapsedTime / 1000 / 60), tag.code);
        document.getReference().update(statistics.toMap());
    }
}
