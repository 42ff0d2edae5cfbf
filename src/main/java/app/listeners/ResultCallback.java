/*
 * Firestore snapshot listener with two roles chosen by the constructor used. For a SplashActivity
 * it reads the user document, checks the stored version, and then creates a new user, loads the
 * existing user's statistics, or asks for an update. For a HomePageFragment it rebuilds the
 * fragment's task list from a query snapshot and sets up its grid. The target is kept as Object
 * and cast back in onEvent by mode, and each constructor sets a matching pair.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.tasks.TaskExecutors;
import adapters2.TaskCardAdapter;
import app.dashboard.HomePageCallbacks;
import app.dashboard.HomePageFragment;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.zallemex.pomodorotimer.R;
import com.zallemex.pomodorotimer.activities.SplashActivity;
import profile.ProfileSaveListener;
import pomodoro.data.Statistics;
import pomodoro.data.Tag;
import pomodoro.data.Task;
import pomodoro.data.User;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/*
 * mode 0: version check and user setup for SplashActivity
 * other: task list for HomePageFragment
 */
public final class ResultCallback implements EventListener {
    public final Object target;
    public final int mode;

    public ResultCallback(SplashActivity activity) {
        this.mode = 0;
        this.target = activity;
    }

    public ResultCallback(HomePageFragment fragment) {
        this.mode = 1;
        this.target = fragment;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        switch (mode) {
            case 0:
                SplashActivity activity = (SplashActivity)target;
                DocumentSnapshot userDoc = (DocumentSnapshot)value;
                final int NO_VALUE = SplashActivity.NO_VALUE;

                String currentVersion;
                // A missing document counts as version "0", so it passes the check below.
                if (userDoc != null) {
                    currentVersion = userDoc.get("version").toString();
                } else {
                    currentVersion = "0";
                }

                int appVersion = 29;
                // The stored version is compared with 29. For "29" or lower, user setup goes on;
                // for "30" the update dialog is shown instead.
                if (Integer.parseInt(currentVersion) <= appVersion) {
                    // The flag defaults to true, so a first run with no stored prefs creates a new
                    // user. The flag is set to false, together with the stored uuid, before the
                    // Firestore write, so a later launch takes the existing-user branch.
                    if (activity.prefs.getBoolean("userIsNull",true)) {
                        UUID uuid = UUID.randomUUID();
                        activity.prefsEditor = activity.prefs.edit();
                        activity.prefsEditor.putString("uuid", uuid.toString());
                        activity.prefsEditor.putBoolean("userIsNull", false);
                        activity.prefsEditor.apply();

                        User user = new User();
                        user.setUuid(uuid.toString());
                        user.setDailyCompletedPomo(0);
                        user.setDailyTargetPomo(5);
                        user.setTotalPomo(0);
                        user.setStatistics(new Statistics());
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        String date = simpleDateFormat.format(calendar.getTime());
                        user.setLastOnline(date);

                        // Only the basic user info map is written here. ProfileSaveListener
                        // receives the User object and runs once the write succeeds.
                        activity.usersRef.document(user.getUuid()).set(user.getBasicUserInfoAsMap())
                                .addOnSuccessListener(new ProfileSaveListener(activity, user));
                    } else {
                        String oldUserUUId = activity.prefs.getString("uuid", "noDef");

                        // The existing user is found by the uuid saved on first run. Its
                        // Statistics subcollection is fetched, and the result goes to
                        // SplashDataCallback on the main thread.
                        activity.usersRef.document(oldUserUUId).collection("Statistics").get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SplashDataCallback(activity, 0));
                    }
                } else {
                    // Reached for a stored version above 29. The only button goes to
                    // SplashDialogListener in mode 1, and no user setup follows here.
                    new AlertDialog.Builder(activity).setTitle(R.string.update_on_store)
                            .setMessage(R.string.update_message)
                            .setPositiveButton(R.string.update_now, new SplashDialogListener(activity, 1))
                            .create().show();
                }

                break;
            default:
                HomePageFragment fragment = (HomePageFragment)target;
                QuerySnapshot taskQuerySnapshot = (QuerySnapshot)value;

                Tag no_tag = Tag.EMPTY;
                // Every event rebuilds the list from its snapshot, so an empty snapshot, an error
                // or a null snapshot leaves it empty and shows the no-task layout below.
                fragment.tasks.clear();
                if(taskQuerySnapshot != null && error == null) {
                    if (!taskQuerySnapshot.isEmpty()) {
                        for (DocumentSnapshot document: taskQuerySnapshot.getDocuments()) {
                            Tag tempTag = no_tag;
                            // The parsed tag field is matched against each Tag code. Tag "3" picks
                            // the first Tag whose code is 3, and a code with no match keeps
                            // Tag.EMPTY.
                            for (Tag tag: Tag.values()) {
                                if(tag.code == Integer.parseInt(document.get("tag").toString())) {
                                    tempTag = tag;
                                    break;
                                }
                            }
                            // Each field is read through toString, and the numeric ones are then
                            // parsed, so every document must hold id, currentPomodoro, maxPomodoro
                            // and taskName.
                            Task task = new Task(
                                    document.get("id").toString(),
                                    Integer.parseInt(document.get("currentPomodoro").toString()),
                                    Integer.parseInt(document.get("maxPomodoro").toString()),
                                    document.get("taskName").toString(),
                                    tempTag);

                            fragment.tasks.add(task);
                        }
                    }
                }

                // The check comes before the extra entry below is added, so only loaded tasks
                // decide between the empty layout and the grid.
                if(fragment.tasks.size() < 1) {
                    fragment.taskRecyclerView.setVisibility(View.INVISIBLE);
                    fragment.toDoProgressBar.setVisibility(View.INVISIBLE);
                    fragment.noTaskLayout.setVisibility(View.VISIBLE);
                } else {
                    // When tasks exist, one more Task with a fixed id and name and zero counts is
                    // appended, so three documents give four cards.
                    fragment.tasks.add(new Task("62x#62", 0, 0, "62x#62", no_tag));

                    FragmentActivity context = fragment.getActivity();
                    // A new adapter is built on every event with the flag true. Its click
                    // listener, HomePageCallbacks in mode 2, is set after the adapter is attached.
                    fragment.taskAdapter = new TaskCardAdapter(context, fragment.tasks, true);
                    fragment.taskRecyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 2));
                    fragment.taskRecyclerView.setAdapter(fragment.taskAdapter);

                    fragment.toDoProgressBar.setVisibility(View.INVISIBLE);
                    fragment.noTaskLayout.setVisibility(View.GONE);
                    fragment.taskRecyclerView.setVisibility(View.VISIBLE);

                    fragment.taskAdapter.clickListener = new HomePageCallbacks(fragment, 2);
                }
                break;
        }

    }
}
