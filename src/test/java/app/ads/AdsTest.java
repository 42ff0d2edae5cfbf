/*
 * Drives three ad helpers under Robolectric: a byte-array request's charset decoding and delivery,
 * a window-insets listener that stores the display cutout's bounding rects in the app settings,
 * and a receiver that re-reads the ad debug flags. The cutout test reads and writes the settings
 * object held by AppState's provider, so it sets the stored cutout to null before each recording
 * it checks.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import adsinternal.AdDebugLog;
import adsinternal.ParsedResponse;
import adsinternal.RawResponse;
import runtime.AppState;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs a body along the path a network reply takes: parseNetworkResponse builds the result
     * from the bytes and the optional Content-Type header, deliverResponse hands it to the
     * listener, and the listener's stored string comes back; a null contentType sends no headers
     * at all.
     */
    private static String decode(byte[] body, String contentType) {
        ResponseListener<String> listener = new ResponseListener<>();
        ByteArrayRequest request = new ByteArrayRequest(0, "https://a.b/ad", listener, null, null, null,
                new AdDebugLog());
        ParsedResponse parsed = request.parseNetworkResponse(new RawResponse(body,
                contentType == null ? null : Collections.singletonMap("Content-Type", contentType)));
        request.deliverResponse(parsed.result);
        return listener.get();
    }

    @Test
    public void byteArrayRequestDecodesInTheContentTypeCharsetAndDelivers() {
        // The ü and the ß each take two bytes in UTF-8, so a wrong charset would turn each of them
        // into two characters.
        byte[] utf8 = "Grüße".getBytes(StandardCharsets.UTF_8);
        assertEquals("Grüße", decode(utf8, "text/html; charset=UTF-8"));
        // no charset parameter: ISO-8859-1
        assertEquals(new String(utf8, StandardCharsets.ISO_8859_1), decode(utf8, "text/html"));
    }

    @Test
    public void cutoutInsetsListenerRecordsTheCutoutRectsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppSettingsImpl settings = (AppSettingsImpl) AppState.instance.settingsProvider.get();
        settings.setDisplayCutout(null);
        CutoutInsetsListener listener = new CutoutInsetsListener(null, activity);
        View view = new View(activity);

        // Each rect is stored as left,top,right,bottom and the rects are joined by a bar; the
        // second call with other rects leaves that value as it was.
        listener.onApplyWindowInsets(view, insets(new Rect(0, 0, 100, 50), new Rect(300, 0, 400, 40)));
        assertEquals("0,0,100,50|300,0,400,40", settings.getDisplayCutout());
        listener.onApplyWindowInsets(view, insets(new Rect(1, 1, 2, 2), null));
        assertEquals("0,0,100,50|300,0,400,40", settings.getDisplayCutout());

        settings.setDisplayCutout(null);
        // Insets without any cutout still record, as an empty string, once the stored value has
        // been cleared.
        listener.onApplyWindowInsets(view, new WindowInsets.Builder().build());
        assertEquals("", settings.getDisplayCutout());
    }

    private static WindowInsets insets(Rect left, Rect top) {
        // The safe inset is 50 at the top; the two given rects fill the left and top bounding
        // slots, and the right and bottom ones stay empty.
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 50, 0, 0), left, top, null, null);
        return new WindowInsets.Builder().setDisplayCutout(cutout).build();
    }

    @Test
    public void adDebugReceiverClearsTheFlagsAndReloadsThem() {
        Context context = RuntimeEnvironment.getApplication();
        // Developer settings are on while the flags are stale (logging off but already checked),
        // so both flags reading true afterwards shows that the receiver made the check run again.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        AdDebugLog.enabled = false;
        AdDebugLog.enablementChecked = true;

        new AdDebugReceiver().onReceive(context, new Intent());
        assertTrue(AdDebugLog.enabled);
        assertTrue(AdDebugLog.enablementChecked);
    }
}
