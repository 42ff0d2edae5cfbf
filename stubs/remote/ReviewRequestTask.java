package remote;

import async.TaskSource;

import errors.ReviewError;

import playreview.ReviewService;

/**
 * Stand-in for Play Core's remote review request, run on the service connection. With no Play
 * Store behind the service it fails the request.
 */
public class ReviewRequestTask implements Runnable {
    public final ReviewService service;
    public final TaskSource source;
    public final TaskSource callback;

    public ReviewRequestTask(ReviewService service, TaskSource source, TaskSource callback) {
        this.service = service;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.setError(new ReviewError(-1, 1));
    }
}
