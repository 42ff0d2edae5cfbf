/*
 * Serves the home page both as the tap handler for task cards and as the success handler for the
 * user document read. A tap on the final list position opens the new-task dialog, and a tap on any
 * other position opens the delete dialog. The user document result is compared with today's date.
 * On the same day the progress card is filled at once; otherwise the daily counter is reset in
 * Firestore first.
 */
package app.dashboard;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import adapters2.TaskCardAdapter;

import pomodoro.data.User;

import app.sync.SaveTaskListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class HomePageCallbacks implements TaskCardAdapter.OnItemClickListener, OnSuccessListener {
    public final int kind;
    public final HomePageFragment fragment;

    @Override
    public void onItemClick(int i) {
        // Every kind routes the same way. The last index stands for the add slot, so -1 asks for a
        // new task. With three entries, index 2 opens the add dialog and 0 or 1 open the delete
        // dialog.
        switch (this.kind) {
            case 0:
                HomePageFragment homePage = this.fragment;
                if (i == homePage.tasks.size() - 1) {
                    homePage.showEditTaskDialog(-1);
                    return;
                } else {
                    homePage.showDeleteDialog(i);
                    return;
                }
            default:
                HomePageFragment homePageFragment = this.fragment;
                if (i == homePageFragment.tasks.size() - 1) {
                    homePageFragment.showEditTaskDialog(-1);
                    return;
                } else {
                    homePageFragment.showDeleteDialog(i);
                    return;
                }
        }

    }

    @Override
    public void onSuccess(Object obj) {
        HomePageFragment homePage = this.fragment;
        DocumentSnapshot dS = (DocumentSnapshot) obj;
        Objects.requireNonNull(homePage);
        User user = new User();
        Map<String, Object> map = dS.getData();
        Objects.requireNonNull(map);
        user.setBasicUserInfoFromMap(map);
        String lastDay = user.getLastOnline();
        String currentDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
        // lastOnline is used as a regular expression against today's yyyy-MM-dd string. When it
        // does not match, today is written and dailyCompletedPomo is set to 0 before
        // SaveTaskListener receives the user.
        if (currentDay.matches(lastDay)) {
            homePage.updateProgress(user);
        } else {
            homePage.userDocument.update("lastOnline", currentDay, "dailyCompletedPomo", 0).addOnSuccessListener(new SaveTaskListener(homePage, user));
        }
    }

    public HomePageCallbacks(HomePageFragment fragment, int kind ) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
