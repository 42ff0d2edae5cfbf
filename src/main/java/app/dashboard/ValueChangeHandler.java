/*
 * Writes each new picker value straight into its owner, so the dialog's save step reads the latest
 * count without asking the picker.
 */
package app.dashboard;

import android.widget.NumberPicker;

import com.zallemex.pomodorotimer.activities.StartActivity;

/**
 * Keeps a task dialog's pomodoro count: kind 0 in StartActivity.counter, kind 1 in
 * HomePageFragment.selectedMaxPomo.
 */
public final class ValueChangeHandler implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final Object owner;

    public ValueChangeHandler(StartActivity activity) {
        this.owner = activity;
        this.kind = 0;
    }

    public ValueChangeHandler(HomePageFragment fragment, int kind) {
        this.owner = fragment;
        this.kind = kind;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The StartActivity constructor always sets kind 0; any other kind casts the owner to
        // HomePageFragment.
        if (kind == 0) {
            ((StartActivity) owner).counter = newVal;
        } else {
            ((HomePageFragment) owner).selectedMaxPomo = newVal;
        }
    }
}
