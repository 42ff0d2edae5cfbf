package callbacks;

import async.PendingTask;

import com.zallemex.pomodorotimer.activities.PagesActivity;

import review.ReviewClient;

/**
 * Listener of the review request: on success it launches the review flow; on failure nothing
 * more happens.
 */
public final class SaveTaskListener implements PendingTask.Listener<Object> {
    public final PagesActivity activity;
    public final ReviewClient manager;

    public SaveTaskListener(PagesActivity activity, ReviewClient manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onComplete(PendingTask<Object> task) {
        if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, task.getResult());
        }
    }
}
