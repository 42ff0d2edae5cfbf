package adsinternal;

/**
 * Stand-in for the ads SDK's request handler that app.ui.TaskHolder kind 2 hands requests on to.
 */
public interface RequestHandler {

    void handle(RequestInfo request);
}
