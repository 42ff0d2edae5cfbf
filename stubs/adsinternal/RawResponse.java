package adsinternal;

import java.util.Map;

/**
 * Stand-in for the ads SDK's raw network response: the body bytes and the response headers.
 */
public class RawResponse {

    public final byte[] data;

    public final Map<String, String> headers;

    public RawResponse(byte[] data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}
