package adsinternal;

import java.util.Map;

/**
 * Stand-in for the ads SDK's HTTP request base: it keeps the method, URL and error listener; a
 * subclass turns the raw response into a result and delivers it.
 */
public abstract class WebRequest {

    public final int method;

    public final String url;

    public final RequestErrorListener errorListener;

    public WebRequest(int method, String url, RequestErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public abstract ParsedResponse parseNetworkResponse(RawResponse response);

    public abstract void deliverResponse(Object result);

    public abstract Map<String, String> getHeaders();

    public abstract byte[] getBody();
}
