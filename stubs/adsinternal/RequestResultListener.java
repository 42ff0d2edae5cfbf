package adsinternal;

/**
 * Stand-in for the ads SDK's request result callback: onResult(status, startTime, output) on
 * completion with output.
 */
public interface RequestResultListener {

    void onResult(int status, long startTime, String output);
}
