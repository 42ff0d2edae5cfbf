/*
 * Checks that an Options copies the enabled flag, limit and handler from its builder when it is
 * constructed.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.android.gms.ads.VideoOptions;

public class OptionsTest {

    @Test
    public void optionsKeepTheBuilderValuesOfTheirCreation() {
        Options.Builder builder = new Options.Builder();
        VideoOptions handler = new VideoOptions();
        builder.enabled = true;
        builder.limit = 3;
        builder.handler = handler;
        Options options = new Options(builder);
        // Changing each builder field after construction proves Options copied them; reading
        // through the builder would give false, 9 and null.
        builder.enabled = false;
        builder.limit = 9;
        builder.handler = null;
        assertTrue(options.enabled);
        assertEquals(3, options.limit);
        assertSame(handler, options.handler);
    }
}
