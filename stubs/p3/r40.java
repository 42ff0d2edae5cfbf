package p3;

/**
 * Stand-in for the ads SDK's request handler (shortened name) that app.ui.TaskHolder kind 2
 * hands requests on to.
 */
public interface r40 {

    void b(os1 request);
}
