package adsinternal;

/**
 * Stand-in for an ads SDK request object handed on by app.ui.TaskHolder.
 */
public class RequestInfo {
}
