/*
 * Carries the statistics reset through three Firestore steps, each step creating the next callback
 * with a higher kind. Kind 0 receives the CompletedTasks query, deletes each document it lists,
 * then queries DailyPomodoroDatas. Kind 1 zeroes the seven weekday fields on the first document of
 * that result. Kind 2 shows a toast once that update succeeds. A failed step registers no further
 * callback, so the chain stops without notice.
 */
package app.listeners;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.zallemex.pomodorotimer.R;
import com.zallemex.pomodorotimer.activities.SettingsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Success callback chain used when the statistics are reset in SettingsActivity.
 * 0 -> deletes every returned CompletedTasks document, then fetches DailyPomodoroDatas;
 * 1 -> sets every weekday counter of the first DailyPomodoroDatas document to 0;
 * 2 -> after that write completes, notify the user.
 */
public final class SettingsSyncCallback implements OnSuccessListener {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsSyncCallback(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0:
                QuerySnapshot querySnapshot3 = (QuerySnapshot) result;

                if (!querySnapshot3.isEmpty()) {
                    for (DocumentSnapshot documentSnapshot : querySnapshot3.getDocuments()) {
                        // Documents are addressed by their stored id field, and each delete is
                        // started without waiting for it to finish.
                        String docName = documentSnapshot.get("id").toString();
                        activity.userDoc.collection("CompletedTasks").document(docName).delete();
                    }
                }

                // The DailyPomodoroDatas read starts without waiting for the deletes, and it runs
                // even when CompletedTasks was empty.
                activity.userDoc.collection("DailyPomodoroDatas").get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SettingsSyncCallback(activity, 1));
                break;
            case 1:
                QuerySnapshot querySnapshot4 = (QuerySnapshot) result;
                DocumentReference documentReference2 = querySnapshot4.getDocuments().get(0).getReference();
                // update with a map changes only these seven keys; the document's other fields
                // keep their values.
                Map<String, Object> daysNames = new HashMap<>();
                daysNames.put("sunday", 0);
                daysNames.put("monday", 0);
                daysNames.put("tuesday", 0);
                daysNames.put("wednesday", 0);
                daysNames.put("thursday", 0);
                daysNames.put("friday", 0);
                daysNames.put("saturday", 0);
                documentReference2.update(daysNames).addOnSuccessListener(new SettingsSyncCallback(activity, 2));
                break;
            default:
                Toast.makeText(activity, R.string.statistics_has_been_reseted, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
