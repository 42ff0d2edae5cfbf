package adsinternal;

/**
 * Stand-in for the ads SDK's HTTP request: listener is told each request's status and duration
 * in ms.
 */
public class HttpRequest {

    public interface Listener {

        void onStatus(int status, long durationMs);

        void onResponse(int status, long durationMs, Object headers, Object body, Object error, String output);
    }

    public final Listener listener;

    public HttpRequest(Listener listener) {
        this.listener = listener;
    }
}
