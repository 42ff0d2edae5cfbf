/*
 * Drives the bottom navigation of the pages activity, with kind picking each instance's action.
 * Kinds 1 to 4 replace the fragment in the pages frame and record the page name in currentPage,
 * which ThemeSwitchListener reads. They also set the chosen button to its pressed icon and reset
 * the other three to the plain icon for the isDark preference. Kind 0 and any other value leave
 * for the settings or start screen and finish this activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.zallemex.pomodorotimer.R;
import com.zallemex.pomodorotimer.activities.PagesActivity;
import com.zallemex.pomodorotimer.activities.SettingsActivity;
import com.zallemex.pomodorotimer.activities.StartActivity;

/**
 * Bundled onClick listeners for PagesActivity, parameterized by `kind`.
 * kind 0 -> SettingsActivity, 1 -> home page, 2 -> task page, 3 -> graph page,
 * 4 -> group page, otherwise -> StartActivity.
 */
public final class PagesNavListener implements View.OnClickListener {
    /**
     * Set once in the constructor; the switch in onClick is its only reader.
     */
    public final int kind;
    public final PagesActivity activity;

    /**
     * kind is not validated, so any int is stored, and onClick sends values other than 0 to 4 to
     * the default branch.
     */
    public PagesNavListener(PagesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PagesActivity pages = activity;
        switch (kind) {
            case 0:
                Intent settingsIntent = new Intent(pages, SettingsActivity.class);
                pages.startActivity(settingsIntent);
                // finish after startActivity closes the pages screen, so it is not left beneath
                // settings.
                pages.finish();
                break;
            case 1:
                // currentPage strings must match the names ThemeSwitchListener compares against
                // (home, task, graph, group), or a theme toggle will not refresh this page.
                pages.currentPage = "home";
                FragmentTransaction homeTransaction = pages.fragmentManager.beginTransaction();
                homeTransaction.replace(R.id.pagesFrameLayout, pages.homeFragment);
                // Only the home transaction is added to the back stack; the task, graph and group
                // transactions are committed without it.
                homeTransaction.addToBackStack(null);
                homeTransaction.commit();
                pages.homeButton.setImageResource(R.drawable.homebuttonpressed);
                // isDark defaults to true, so with no stored preference the plain dark-theme icons
                // are used; the light theme uses the _blue variants.
                if (pages.preferences.getBoolean("isDark", true)) {
                    pages.taskButton.setImageResource(R.drawable.todobutton);
                    pages.graphButton.setImageResource(R.drawable.graphbutton);
                    pages.groupButton.setImageResource(R.drawable.groupbutton);
                } else {
                    pages.taskButton.setImageResource(R.drawable.todobutton_blue);
                    pages.graphButton.setImageResource(R.drawable.graphbutton_blue);
                    pages.groupButton.setImageResource(R.drawable.groupbutton_blue);
                }
                // Each of the four page branches sets the settings button visible.
                pages.settingsButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                pages.currentPage = "task";
                FragmentTransaction taskTransaction = pages.fragmentManager.beginTransaction();
                taskTransaction.replace(R.id.pagesFrameLayout, pages.taskFragment);
                taskTransaction.commit();
                // The pressed icon for the chosen button does not depend on the theme; only the
                // three other buttons depend on isDark.
                pages.taskButton.setImageResource(R.drawable.todobuttonpressed);
                if (pages.preferences.getBoolean("isDark", true)) {
                    pages.homeButton.setImageResource(R.drawable.homebutton);
                    pages.graphButton.setImageResource(R.drawable.graphbutton);
                    pages.groupButton.setImageResource(R.drawable.groupbutton);
                } else {
                    pages.homeButton.setImageResource(R.drawable.homebutton_blue);
                    pages.graphButton.setImageResource(R.drawable.graphbutton_blue);
                    pages.groupButton.setImageResource(R.drawable.groupbutton_blue);
                }
                pages.settingsButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Same sequence as home and task: record the page, replace the fragment, mark the
                // pressed button, and reset the others by theme.
                pages.currentPage = "graph";
                FragmentTransaction graphTransaction = pages.fragmentManager.beginTransaction();
                graphTransaction.replace(R.id.pagesFrameLayout, pages.graphFragment);
                graphTransaction.commit();
                pages.graphButton.setImageResource(R.drawable.graphbuttonpressed);
                if (pages.preferences.getBoolean("isDark", true)) {
                    pages.homeButton.setImageResource(R.drawable.homebutton);
                    pages.taskButton.setImageResource(R.drawable.todobutton);
                    pages.groupButton.setImageResource(R.drawable.groupbutton);
                } else {
                    pages.homeButton.setImageResource(R.drawable.homebutton_blue);
                    pages.taskButton.setImageResource(R.drawable.todobutton_blue);
                    pages.groupButton.setImageResource(R.drawable.groupbutton_blue);
                }
                pages.settingsButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                pages.currentPage = "group";
                FragmentTransaction groupTransaction = pages.fragmentManager.beginTransaction();
                // The group page shows profileFragment, and ThemeSwitchListener refreshes that
                // same fragment when currentPage is group.
                groupTransaction.replace(R.id.pagesFrameLayout, pages.profileFragment);
                groupTransaction.commit();
                pages.groupButton.setImageResource(R.drawable.groupbuttonpressed);
                if (pages.preferences.getBoolean("isDark", true)) {
                    pages.homeButton.setImageResource(R.drawable.homebutton);
                    pages.taskButton.setImageResource(R.drawable.todobutton);
                    pages.graphButton.setImageResource(R.drawable.graphbutton);
                } else {
                    pages.homeButton.setImageResource(R.drawable.homebutton_blue);
                    pages.taskButton.setImageResource(R.drawable.todobutton_blue);
                    pages.graphButton.setImageResource(R.drawable.graphbutton_blue);
                }
                pages.settingsButton.setVisibility(View.VISIBLE);
                break;
            default:
                // Any kind other than 0 to 4 returns to the start screen and closes this one.
                Intent startIntent = new Intent(pages, StartActivity.class);
                pages.startActivity(startIntent);
                pages.finish();
                break;
        }
    }
}
