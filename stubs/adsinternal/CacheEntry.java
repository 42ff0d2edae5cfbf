package adsinternal;

import java.util.Map;

/**
 * Stand-in for the ads SDK's HTTP cache entry: the body, its ETag and the time (ms) it expires.
 */
public class CacheEntry {

    public final byte[] data;

    public final String etag;

    public final long expires;

    public final Map<String, String> headers;

    public CacheEntry(byte[] data, String etag, long expires, Map<String, String> headers) {
        this.data = data;
        this.etag = etag;
        this.expires = expires;
        this.headers = headers;
    }
}
