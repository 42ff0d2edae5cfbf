/*
 * Draws the profile page at once with the saved user id. It then reads the Users/{uuid} document
 * from Firestore and draws again with the pomodoro counts once it arrives. refreshUi is the single
 * drawing path. It depends on rootView and preferences from onCreateView and on user from
 * onSuccess, and it allows user to still be null.
 */
package app.dashboard;

import pomodoro.data.User;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zallemex.pomodorotimer.R;

/**
 * Shows the user's profile: the user id and the pomodoro totals of the Users/{uuid} document.
 */
public class ProfilePageFragment extends Fragment implements OnSuccessListener {

    public SharedPreferences preferences;
    // Null until the user document arrives.
    public User user;
    public View rootView;

    public ProfilePageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.profile_page_fragment_layout, null, false);
        preferences = getActivity().getSharedPreferences("pomodoro", Context.MODE_PRIVATE);
        String currentUId = preferences.getString("uuid", "noDef");
        // The listener runs on the main thread because onSuccess updates views.
        FirebaseFirestore.getInstance().collection("Users").document(currentUId).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, this);
        refreshUi();
        return rootView;
    }

    @Override
    public void onSuccess(Object result) {
        DocumentSnapshot document = (DocumentSnapshot) result;
        // A new User is made on each delivery, and setBasicUserInfoFromMap fills it from the
        // document's fields.
        user = new User();
        user.setBasicUserInfoFromMap(document.getData());
        refreshUi();
    }

    public void refreshUi() {
        Context context = rootView.getContext();
        TextView idText = rootView.findViewById(R.id.profileIdTxt);
        TextView dailyText = rootView.findViewById(R.id.profileDailyTxt);
        TextView totalText = rootView.findViewById(R.id.profileTotalTxt);
        idText.setText(context.getString(R.string.profile_id, preferences.getString("uuid", "noDef")));
        // Before the document arrives, only the id line is filled; the daily and total texts keep
        // their layout text.
        if (user != null) {
            // Fills the profile_daily format with completed pomodoros, then the target, for
            // example 3 and 8.
            dailyText.setText(context.getString(R.string.profile_daily, user.getDailyCompletedPomo(), user.getDailyTargetPomo()));
            totalText.setText(context.getString(R.string.profile_total, user.getTotalPomo()));
        }
        // The dark theme is the default when isDark was never saved.
        boolean isDark = preferences.getBoolean("isDark", true);
        rootView.setBackgroundColor(context.getColor(isDark ? R.color.bg : R.color.whiteLike));
        // Uses the same colours as the statistics page: white text on dark, and
        // background-coloured text on light.
        int textColor = context.getColor(isDark ? R.color.white : R.color.bg);
        idText.setTextColor(textColor);
        dailyText.setTextColor(textColor);
        totalText.setTextColor(textColor);
    }
}
