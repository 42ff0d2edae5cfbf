package errors;

/**
 * Stand-in for AdMob's LoadAdError: the error a failed ad load hands to its callback.
 */
public class ErrorInfo extends q2.a_2 {

    public ErrorInfo(int code, String message) {
        super(code, message);
    }
}
