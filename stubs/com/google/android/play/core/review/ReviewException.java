package com.google.android.play.core.review;

/**
 * Stand-in for Play Core's ReviewException: errorCode -1 means the Play Store is missing.
 */
public class ReviewException extends Exception {

    public ReviewException(int errorCode) {
        super("Review request failed with error " + errorCode);
    }
}
