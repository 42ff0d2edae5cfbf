package app.dashboard;

import com.google.android.gms.tasks.OnSuccessListener;

import android.view.View;

/**
 * Runs after a task is deleted. When it was the only task, the list is cleared and the no-task
 * layout shown here.
 */
public final class ResetCallback implements OnSuccessListener {
    public final HomePageFragment fragment;
    public final boolean isAfterLast;

    public ResetCallback(HomePageFragment fragment, boolean isAfterLast) {
        this.fragment = fragment;
        this.isAfterLast = isAfterLast;
    }

    @Override
    public void onSuccess(Object result) {
        if (isAfterLast) {
            fragment.tasks.clear();
            fragment.taskRecyclerView.setVisibility(View.INVISIBLE);
            fragment.noTaskLayout.setVisibility(View.VISIBLE);
        }
    }
}
