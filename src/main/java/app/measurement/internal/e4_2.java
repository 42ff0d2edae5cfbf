package app.measurement.internal;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * A flag cache read from a content provider: a is the resolver, b the provider's URI, h the
 * columns read (key, then value).
 */
public class e4_2 {

    public static final String[] h = {"key", "value"};

    public final ContentResolver a;

    public final Uri b;

    public e4_2(ContentResolver a, Uri b) {
        this.a = a;
        this.b = b;
    }
}
