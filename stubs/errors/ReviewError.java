package errors;

/**
 * Stand-in for Play Core's ReviewException: errorCode -1 means the Play Store is missing; status
 * is the request's state code.
 */
public class ReviewError extends Exception {

    public ReviewError(int errorCode, int status) {
        super("Review request failed with error " + errorCode);
    }
}
