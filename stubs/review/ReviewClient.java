package review;

import android.app.Activity;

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
     * Shows the review flow for the granted review info. The stand-in has no review UI to show.
     */
    public void launchReviewFlow(Activity activity, Object reviewInfo) {
    }
}
