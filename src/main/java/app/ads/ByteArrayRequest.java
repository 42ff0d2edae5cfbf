/*
 * A web request that carries an optional byte body and header map. The raw network response is
 * decoded into a string using the charset named in its Content-Type header and paired with cache
 * metadata from HeaderParser. On delivery the string is logged and then handed to the response
 * listener.
 */
package app.ads;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import adsinternal.HeaderParser;
import adsinternal.RawResponse;
import adsinternal.AdDebugLog;
import adsinternal.WebRequest;
import adsinternal.RequestErrorListener;
import adsinternal.ResultHolder;
import adsinternal.ParsedResponse;
import adsinternal.CacheEntry;

public final class ByteArrayRequest extends WebRequest {

    /**
     * Lock guarding access to the listener.
     */
    public final Object lock = new Object();

    /**
     * Receives the decoded string through setResult when deliverResponse runs.
     */
    public final ResponseListener listener;

    public final byte[] body;

    /**
     * Request headers.
     */
    public final Map headers;

    /**
     * Records each delivered response string before the listener receives it.
     */
    public final AdDebugLog logger;

    /**
     * Creates a new ByteArrayRequest
     */
    public ByteArrayRequest(int method,
                            String url,
                            ResponseListener listener,
                            RequestErrorListener errorListener,
                            byte[] body,
                            Map<String, String> headers,
                            AdDebugLog logger
    ) {
        super(method, url, errorListener);
        this.body = body;
        this.headers = headers;
        this.logger = logger;
        this.listener = listener;
    }

    @Override
    public final ParsedResponse parseNetworkResponse(RawResponse response) {
        String parsed;
        try {
            byte[] data = response.data;
            Map<String, String> responseHeaders = response.headers;
            // Charset from the Content-Type header, ISO-8859-1 if none is given
            String charset = "ISO-8859-1";
            if (responseHeaders != null) {
                String contentType = responseHeaders.get("Content-Type");
                if (contentType != null) {
                    // Example: "text/html; charset=UTF-8" splits into "text/html" and "
                    // charset=UTF-8". Index 0 is the media type and is skipped; the next part
                    // trims and splits into "charset" and "UTF-8". The key match is
                    // case-sensitive, and the first match wins.
                    String[] params = contentType.split(";", 0);
                    for (int i = 1; i < params.length; i++) {
                        String[] pair = params[i].trim().split("=", 0);
                        if (pair.length == 2 && pair[0].equals("charset")) {
                            charset = pair[1];
                            break;
                        }
                    }
                }
            }
            parsed = new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            // An unrecognized charset name falls back to the platform default charset.
            parsed = new String(response.data);
        }
        CacheEntry entry = HeaderParser.parseCacheHeaders(response);
        return new ParsedResponse(parsed, entry);
    }

    @Override
    public final void deliverResponse(Object result) {

        String response = (String) result;
        logger.logResponse(response);
        ResultHolder listener;
        // The listener is read under the lock, and setResult is called after the lock is released.
        synchronized (lock) {
            listener = this.listener;
        }
        listener.setResult(response);
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A null header map becomes an empty map, so callers never receive null.
        return headers == null ? Collections.emptyMap() : headers;
    }

    @Override
    public final byte[] getBody() {
        return body == null ? null : body;
    }
}
