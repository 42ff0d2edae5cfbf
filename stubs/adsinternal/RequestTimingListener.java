package adsinternal;

/**
 * Stand-in for the ads SDK's request timing callback: onComplete(status, startTime) on
 * completion.
 */
public interface RequestTimingListener {

    void onComplete(int status, long startTime);
}
