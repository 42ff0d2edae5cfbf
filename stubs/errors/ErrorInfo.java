package errors;

/**
 * Stand-in for AdMob's LoadAdError: the error a failed ad load (here always no fill) hands to its
 * callback.
 */
public class ErrorInfo extends q2.a_2 {
}
