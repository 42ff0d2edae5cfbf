package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.core.UserData;
import com.google.firebase.firestore.model.mutation.Mutation;
import com.google.firebase.firestore.model.mutation.Precondition;
import com.google.firebase.firestore.util.Util;
import com.zallemex.pomodorotimer.activities.SplashActivity;

import java.util.ArrayList;

/**
 * Shared OnCompleteListener for the completed-tasks check during Splash loading.
 * kind 0 -> for a successful non-empty query, sets "tag" to 0 on every returned
 *           document in one batch; for an empty one marks the check as done and moves on;
 *           for a failed one only moves on.
 * else   -> runs when that batch completes: marks the check as done and moves on.
 */
public final class SplashCompletedTasksCallback implements OnCompleteListener {
    public final int kind;
    public final SplashActivity activity;
    public final Class<?> targetClass;

    /**
     * targetClass is passed unchanged to the next step and finally to startCountdown.
     */
    public SplashCompletedTasksCallback(SplashActivity activity, Class<?> targetClass, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0:
                SplashActivity splashActivity = activity;
                // When the query task fails, the flag stays unset, so the check runs again on the
                // next launch, and the countdown starts all the same.
                if (task.isSuccessful()) {
                    // A null result and an empty query are treated alike and skip the batch.
                    boolean emptyList = task.getResult() == null || ((QuerySnapshot) task.getResult()).isEmpty();
                    if (!emptyList) {
                        FirebaseFirestore firebaseFirestore = splashActivity.firestore;
                        firebaseFirestore.ensureClientConfigured();
                        ArrayList<Mutation> mutations = new ArrayList<>();
                        for (DocumentSnapshot documentSnapshot : ((QuerySnapshot) task.getResult()).getDocuments()) {
                            DocumentReference documentReference = documentSnapshot.getReference();
                            // Every returned document gets the same update, setting "tag" to 0.
                            UserData.ParsedUpdateData tagUpdate = firebaseFirestore.userDataReader.parseUpdateData(Util.collectUpdateArguments(1, "tag", 0, new Object[0]));
                            // Every reference must come from this Firestore instance. One foreign
                            // reference throws IllegalArgumentException before the batch is sent,
                            // so nothing is written.
                            if (documentReference.firestore != firebaseFirestore) {
                                throw new IllegalArgumentException("Provided document reference is from a different Cloud Firestore instance.");
                            }
                            Precondition precondition = Precondition.exists(true);
                            mutations.add(tagUpdate.toMutation(documentReference.key, precondition));
                        }

                        // A batch is sent only when at least one mutation was built.
                        Task batchUpdate = mutations.size() > 0 ? firebaseFirestore.client.write(mutations) : Tasks.forResult(null);
                        batchUpdate.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new SplashCompletedTasksCallback(splashActivity, targetClass, 1));
                    } else {
                        // apply() writes asynchronously. The flag is marked before moving on, so
                        // the check is recorded as done.
                        splashActivity.prefsEditor.putBoolean("completedTasksAreChecked", true);
                        splashActivity.prefsEditor.apply();
                        splashActivity.startCountdown(targetClass);
                    }
                } else {
                    splashActivity.startCountdown(targetClass);
                }
                break;
            default:
                SplashActivity splashActivity2 = activity;
                // The flag is set, and the countdown started, only when the batch succeeded.
                if (task.isSuccessful()) {
                    splashActivity2.prefsEditor.putBoolean("completedTasksAreChecked", true);
                    splashActivity2.prefsEditor.apply();
                    splashActivity2.startCountdown(targetClass);
                }
                break;
        }
    }
}
