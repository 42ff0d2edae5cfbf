package adsinternal;

/**
 * Stand-in for the ads SDK's parsed response: the decoded result and its cache entry (null when
 * the response may not be cached).
 */
public class ParsedResponse {

    public final Object result;

    public final CacheEntry cacheEntry;

    public ParsedResponse(Object result, CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
    }
}
