package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;

import app.dashboard.HomePageFragment;

import pomodoro.data.User;

/**
 * Runs after the day-rollover write of the user document: shows the user's progress with
 * today's count at 0.
 */
public final class SaveTaskListener implements OnSuccessListener {
    public final HomePageFragment fragment;
    public final User user;

    public SaveTaskListener(HomePageFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onSuccess(Object result) {
        user.setDailyCompletedPomo(0);
        fragment.updateProgress(user);
    }
}
