/*
 * Stores the theme switch state and reapplies the theme on either the pages screen or the settings
 * screen, chosen by constructor. The preference is saved as the inverse of the switch, so checked
 * means light, and it is stored before applyTheme runs.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.zallemex.pomodorotimer.activities.PagesActivity;
import com.zallemex.pomodorotimer.activities.SettingsActivity;

/**
 * Shared listener for the dark/light toggle; dark mode is on while the switch is unchecked.
 * kind == 0 -> PagesActivity (also refreshes the visible page)
 * else -> SettingsActivity
 */
public final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object activity;

    public ThemeSwitchListener(PagesActivity activity) {
        this.activity = activity;
        this.kind = 0;
    }

    public ThemeSwitchListener(SettingsActivity activity) {
        this.activity = activity;
        this.kind = 1;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                PagesActivity pages = (PagesActivity) activity;
                // commit writes synchronously, so the value is stored before applyTheme runs.
                pages.preferencesEditor.putBoolean("isDark", !isChecked);
                pages.preferencesEditor.commit();
                pages.applyTheme();
                // matches is a whole-string regular-expression test, and with these plain names it
                // acts as equality. Only the fragment named in currentPage is refreshed, and an
                // unknown name refreshes none.
                if (pages.currentPage.matches("home")) {
                    pages.homeFragment.refreshUi();
                } else if (pages.currentPage.matches("task")) {
                    pages.taskFragment.refreshUi();
                } else if (pages.currentPage.matches("graph")) {
                    pages.graphFragment.refreshUi();
                } else if (pages.currentPage.matches("group")) {
                    pages.profileFragment.refreshUi();
                }
                break;
            default:
                SettingsActivity settingsAct = (SettingsActivity) activity;
                settingsAct.prefsEditor.putBoolean("isDark", !isChecked);
                settingsAct.prefsEditor.commit();
                settingsAct.applyTheme();
                break;
        }
    }
}
