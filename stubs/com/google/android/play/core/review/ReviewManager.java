package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play Core's ReviewManager. There is no Play Store here, so every review request
 * becomes an already failed task and its listeners hear of the failure.
 */
public class ReviewManager {
    private static final String TAG = "ReviewService";

    private final String packageName;

    ReviewManager(Context context) {
        this.packageName = context.getPackageName();
    }

    public Task<ReviewInfo> requestReviewFlow() {
        Log.i(TAG, String.format("requestInAppReview (%s)", packageName));
        Log.e(TAG, "Play Store app is either not installed or not the official version");
        Task<ReviewInfo> request = new Task<>();
        request.setException(new ReviewException(-1));
        return request;
    }

    /**
     * The stand-in has no review UI to show, so the flow completes at once.
     */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Task<Void> flow = new Task<>();
        flow.setResult(null);
        return flow;
    }
}
