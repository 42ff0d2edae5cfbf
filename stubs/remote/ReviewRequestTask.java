package remote;

import async.TaskSource;

import playreview.ReviewService;

/**
 * Stand-in for Play Core's remote review request, handed to the service connection. There is no
 * Play Store connection here, so it is never run.
 */
public class ReviewRequestTask {

    public ReviewRequestTask(ReviewService service, TaskSource source, TaskSource callback) {
    }
}
