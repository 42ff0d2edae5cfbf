package callbacks;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.zallemex.pomodorotimer.activities.PagesActivity;

/**
 * Listener of the review request: on success it launches the review flow; on failure nothing
 * more happens.
 */
public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final PagesActivity activity;
    public final ReviewManager manager;

    public ReviewRequestListener(PagesActivity activity, ReviewManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, task.getResult());
        }
    }
}
