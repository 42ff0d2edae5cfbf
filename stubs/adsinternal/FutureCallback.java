package adsinternal;

/**
 * Stand-in for the ads SDK's future callback: onSuccess(result) on success, onError(error) on
 * failure.
 */
public interface FutureCallback {

    void onSuccess(Object result);

    void onError(Throwable error);
}
