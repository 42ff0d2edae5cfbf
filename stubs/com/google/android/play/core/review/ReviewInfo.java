package com.google.android.play.core.review;

/**
 * Stand-in for Play Core's ReviewInfo. No request succeeds here, so none is ever made.
 */
public abstract class ReviewInfo {
}
