package adsinternal;

/**
 * Stand-in for the ads SDK's HTTP cache entry: the response's ETag and the time (ms) it expires.
 */
public class CacheEntry {

    public final String etag;

    public final long expires;

    public CacheEntry(String etag, long expires) {
        this.etag = etag;
        this.expires = expires;
    }
}
