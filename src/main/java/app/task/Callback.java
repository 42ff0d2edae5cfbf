package app.task;

import java.util.List;
import java.util.Map;

/**
 * Receives the outcome of a network upload: the url, the response code, the error if any, the
 * response body and headers.
 */
public interface Callback {
    void onUploadFinished(String url, int responseCode, Throwable throwable, byte[] body, Map<String, List<String>> response);
}
