package app.measurement.internal;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Flags read from a content provider: the resolver, the provider's URI and the columns read
 * (key, then value).
 */
public class FlagContentSource {

    public static final String[] COLUMNS = {"key", "value"};

    public final ContentResolver resolver;

    public final Uri uri;

    public FlagContentSource(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
