package playreview;

import android.content.Context;

import async.TaskSource;

import logging.PlayLogger;

import remote.ReviewRequestTask;

/**
 * Stand-in for Play Core's review service. There is no Play Store here, so connection stays null
 * and every request fails.
 */
public class ReviewService {
    /** The link to the Play Store's review service. */
    public interface Connection {
        void execute(ReviewRequestTask task, TaskSource source);
    }

    public static final PlayLogger LOGGER = new PlayLogger("ReviewService");

    public final String packageName;
    public Connection connection;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
    }
}
