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
 * Shared OnCompleteListener for the tasks check during Splash loading.
 * kind 0 -> for a successful non-empty query, sets "tag" to 0 on every returned
 *           document in one batch; for an empty one marks the check as done and moves on;
 *           for a failed one only moves on.
 * else   -> runs when that batch completes: marks the check as done and moves on.
 */
public final class SplashTasksCheckedCallback implements OnCompleteListener {
    public final int kind;
    public final SplashActivity activity;
    public final Class<?> targetClass;

    /**
     * targetClass passes unchanged to checkCompletedTasks, which continues the same splash chain.
     */
    public SplashTasksCheckedCallback(SplashActivity activity, Class<?> targetClass, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0:
                SplashActivity pagesActivity = activity;
                // When the query task fails, "tasksAreChecked" stays unset, so the check runs
                // again on the next launch, and the completed-tasks check starts all the same.
                if (task.isSuccessful()) {
                    // A null result and an empty query are treated alike and skip the batch.
                    boolean emptyList = task.getResult() == null || ((QuerySnapshot) task.getResult()).isEmpty();
                    if (!emptyList) {
                        FirebaseFirestore firebaseFirestore = pagesActivity.firestore;
                        firebaseFirestore.ensureClientConfigured();
                        ArrayList<Mutation> mutations = new ArrayList<>();
                        for (DocumentSnapshot documentSnapshot : ((QuerySnapshot) task.getResult()).getDocuments()) {
                            DocumentReference documentReference = documentSnapshot.getReference();
                            // Every returned document gets the same update, setting "tag" to 0.
                            UserData.ParsedUpdateData tagUpdate = firebaseFirestore.userDataReader.parseUpdateData(Util.collectUpdateArguments(1, "tag", 0, new Object[0]));
                            // Every reference must come from this Firestore instance. One foreign
                            // reference throws IllegalArgumentException before the batch is sent.
                            if (documentReference.firestore != firebaseFirestore) {
                                throw new IllegalArgumentException("Provided document reference is from a different Cloud Firestore instance.");
                            }
                            Precondition precondition = Precondition.exists(true);
                            mutations.add(tagUpdate.toMutation(documentReference.key, precondition));
                        }
                        // A batch is sent only when at least one mutation was built.
                        Task batchUpdate = (mutations.size() > 0 ? firebaseFirestore.client.write(mutations) : Tasks.forResult(null));
                        batchUpdate.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new SplashTasksCheckedCallback(pagesActivity, targetClass, 1));
                    } else {
                        pagesActivity.prefsEditor.putBoolean("tasksAreChecked", true);
                        pagesActivity.prefsEditor.apply();
                        // The tasks check always comes before the completed-tasks check.
                        pagesActivity.checkCompletedTasks(targetClass);
                    }
                } else {
                    pagesActivity.checkCompletedTasks(targetClass);
                }
                break;
            default:
                SplashActivity mainActivity = activity;
                if (task.isSuccessful()) {
                    // A fresh editor is taken from prefs here before writing the flag.
                    mainActivity.prefsEditor = mainActivity.prefs.edit();
                    mainActivity.prefsEditor.putBoolean("tasksAreChecked", true);
                    mainActivity.prefsEditor.apply();
                    // Runs only after the batch succeeded.
                    mainActivity.checkCompletedTasks(targetClass);
                }
                break;
        }
    }
}
