package app.sync;

import app.dashboard.HomePageFragment;

import pomodoro.data.User;

/**
 * Runs after the day-rollover write of the user document: shows the user's progress with
 * today's count at 0.
 */
public final class SaveTaskListener implements a4.e_2 {
    public final HomePageFragment fragment;
    public final User user;

    public SaveTaskListener(HomePageFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void e(Object result) {
        user.setDailyCompletedPomo(0);
        fragment.updateProgress(user);
    }
}
