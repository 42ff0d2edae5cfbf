package errors;

/**
 * Stand-in for Play Core's ReviewException: errorCode -1 means the Play Store is missing; status
 * is the request's state code.
 */
public class ReviewError extends Exception {
    public final int errorCode;
    public final int status;

    public ReviewError(int errorCode, int status) {
        super("Review request failed with error " + errorCode);
        this.errorCode = errorCode;
        this.status = status;
    }
}
