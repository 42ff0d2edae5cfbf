package review;

import android.app.Activity;

import async.PendingTask;

import playreview.ReviewService;

/**
 * Stand-in for Play Core's ReviewManager over its review service.
 */
public class ReviewClient {
    public final ReviewService service;

    public ReviewClient(ReviewService service) {
        this.service = service;
    }

    /**
     * Shows the review flow for the granted review info. The stand-in has no review UI to show, so
     * the flow completes at once.
     */
    public PendingTask<Void> launchReviewFlow(Activity activity, Object reviewInfo) {
        PendingTask<Void> flow = new PendingTask<>();
        flow.setResult(null);
        return flow;
    }
}
