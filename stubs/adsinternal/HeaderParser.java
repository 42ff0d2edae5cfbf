/*
 * Turns Cache-Control and ETag into a cache entry; a missing or unparsable max-age gives an entry
 * expiring at once.
 */
package adsinternal;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the ads SDK's HTTP header parser: builds a cache entry from Cache-Control
 * (max-age) and ETag; no-cache and no-store give null.
 */
public final class HeaderParser {

    private HeaderParser() {
    }

    public static CacheEntry parseCacheHeaders(RawResponse response) {
        Map<String, String> headers = response.headers == null
                ? Collections.<String, String>emptyMap() : response.headers;
        long maxAge = 0;
        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                }
                if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException ignored) {
                        maxAge = 0;
                    }
                }
            }
        }
        return new CacheEntry(headers.get("ETag"), System.currentTimeMillis() + maxAge * 1000);
    }
}
