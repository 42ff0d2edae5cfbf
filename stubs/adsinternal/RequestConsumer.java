package adsinternal;

/**
 * Stand-in for the ads SDK's request consumer: accept(request) takes a request.
 */
public interface RequestConsumer {

    void accept(RequestInfo request);
}
