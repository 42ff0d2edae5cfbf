/*
 * Listens for window insets on a view. While the settings have no display cutout recorded, it
 * stores the cutout's bounding rectangles as a string, or an empty string if the insets report no
 * cutout. Each call then applies window flags for the activity through OverlayController and
 * passes the insets on to the view's default handling.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import runtime.AppState;

public final class CutoutInsetsListener implements View.OnApplyWindowInsetsListener {

    public final Activity activity;

    public CutoutInsetsListener(OverlayController base, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {

        Activity activity = this.activity;
        AppState state = AppState.instance;

        // Null means nothing has been recorded yet. Once any string, including an empty one, is
        // saved, this branch is skipped.
        if (((AppSettingsImpl) state.settingsProvider.get()).getDisplayCutout() == null) {

            final DisplayCutout cutout = insets.getDisplayCutout();

            ((AppSettingsImpl) state.settingsProvider.get()).setDisplayCutout(cutout != null
                    ? getCutoutString(cutout)
                    : "");

        }

        OverlayController.applyWindowFlags(false, activity);

        return view.onApplyWindowInsets(insets);
    }

    /**
     * String of cutout rects. Each cut rect is in the next format:
     * "left,top,right,bottom|left,top,right,bottom"
     * Each rect separated with "|" char.
     *
     * @return string of cutout rects.
     */

    private String getCutoutString(DisplayCutout cutout) {

        String cutoutString = "";
        final List displayCutouts = cutout.getBoundingRects();

        // An empty rect list yields an empty string.
        for (Iterator iterator = displayCutouts.iterator(); iterator.hasNext(); ) {

            final Rect rect = (Rect) iterator.next();
            // Locale.US keeps the digits ASCII whatever the device locale is.
            final String rectString = String.format(
                    Locale.US,
                    "%d,%d,%d,%d",
                    rect.left,
                    rect.top,
                    rect.right,
                    rect.bottom
            );

            // The separator goes before every rect except the first. Example: rects (0,0,100,80)
            // and (980,0,1080,80) give "0,0,100,80|980,0,1080,80".
            if (!TextUtils.isEmpty(cutoutString)) {
                cutoutString = String.valueOf(cutoutString).concat("|");
            }

            cutoutString = String.valueOf(rectString).length() != 0
                    ? String.valueOf(cutoutString).concat(String.valueOf(rectString))
                    : new String(String.valueOf(cutoutString));
        }

        return cutoutString;
    }
}
