package app.ui;

import androidx.appcompat.view.ActionMode;

/**
 * Told by a delegate about the action modes of its window.
 */
public interface AppCompatCallback {

    /**
     * An action mode has started.
     */
    void onSupportActionModeStarted(ActionMode mode);

    /**
     * Offers to start an action mode for the callback; null lets the delegate start its own.
     */
    ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback);

    /**
     * An action mode has finished.
     */
    void onSupportActionModeFinished(ActionMode mode);
}
