package profile;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.zallemex.pomodorotimer.activities.SplashActivity;

import app.listeners.SplashDataCallback;

import java.util.HashMap;
import java.util.Map;

import pomodoro.data.User;

/**
 * OnSuccessListener for a new user's document: makes the user's Statistics document and its
 * DailyPomodoroDatas document (seven zero counters), then continues to the intro through
 * SplashDataCallback kind 1 once the second write succeeds.
 */
public final class ProfileSaveListener implements OnSuccessListener {
    public final SplashActivity activity;
    public final User user;

    public ProfileSaveListener(SplashActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onSuccess(Object result) {
        DocumentReference userDoc = activity.usersRef.document(user.getUuid());
        userDoc.collection("Statistics").document(user.getUuid()).set(user.getStatistics().toMap());

        Map<String, Object> daysNames = new HashMap<>();
        for (String day : new String[]{"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"}) {
            daysNames.put(day, 0);
        }
        userDoc.collection("DailyPomodoroDatas").document(user.getUuid()).set(daysNames)
                .addOnSuccessListener(new SplashDataCallback(activity, 1));
    }
}
