/*
 * Runs the app under Robolectric as a command-line walkthrough instead of asserting anything.
 * launch resolves the manifest's launch intent, start builds that activity through its lifecycle,
 * and follow idles the main looper, prints the visible texts, dialog and toast, then chains into
 * any activity started meanwhile. Each entry of the steps system property then clicks a view or
 * turns a pager in the current activity, and follow runs again after it. The static toastsShown is
 * shared by every print, so a toast is reported only when the shown count has grown.
 */
package com.zallemex.pomodorotimer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start command (not a test of the suite): starts the manifest's launcher activity, lets the
 * main looper run, follows every activity started after it and prints what is on screen.
 * Optional user steps, comma separated: -Dsteps=idName (click that view) or idName=N (turn that
 * pager to page N), e.g. -Dsteps=sliderViewPager=2,startNowButton
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * Number of toasts already reported; only a rise of ShadowToast.shownToastCount above it
     * prints the latest toast text.
     */
    private static int toastsShown;

    @Test
    public void launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = follow(start(intent));
        // Without a steps property the default empty string splits into a single empty entry,
        // which the isEmpty check skips.
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isEmpty() || activity == null) continue;
            // An entry such as sliderViewPager=2 splits into the id name and page 2;
            // startNowButton has one part and becomes a click.
            String[] parts = step.split("=");
            // The id name is resolved among the app's id resources and searched in the current
            // activity, so it must name a view on the screen follow last returned.
            View view = activity.findViewById(activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName()));
            System.out.println("> " + step);
            // A part after the equals sign is parsed as an int page index, and the view must then
            // be a ViewPager.
            if (parts.length > 1) ((ViewPager) view).setCurrentItem(Integer.parseInt(parts[1]));
            else view.performClick();
            // A click or page turn may start another activity; follow prints the outcome and moves
            // into it.
            activity = follow(activity);
        }
    }

    private static Activity start(Intent intent) {
        try {
            // The class comes from the intent's explicit component; asSubclass rejects a class
            // that is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives create, start and resume, so the views exist before the looper is
            // idled.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, prints the screen and goes on into each activity started meanwhile. */
    private static Activity follow(Activity activity) {
        while (true) {
            // Three seconds of virtual looper time let posted and delayed work run before the
            // screen is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            print(activity);
            // getNextStartedActivity takes the oldest started intent off the application's queue,
            // so each one is followed once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component cannot be built by start, so it ends the chain and the
            // current activity stays the one returned.
            if (next == null || next.getComponent() == null) return activity;
            activity = start(next);
        }
    }

    private static void print(Activity activity) {
        // Activities that have called finish are still printed, marked as finished.
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(activity.getWindow().getDecorView());
        // Only the most recent dialog is checked, and it is printed again at every print for as
        // long as it stays showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with its whole subtree, so gone or invisible
        // layouts print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            // getTextSize is in pixels; dividing by scaledDensity gives sp, e.g. 48 px at a
            // scaledDensity of 2.0 prints 24sp.
            float sp = text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity;
            System.out.println("  " + text.getText() + "  (" + Math.round(sp) + "sp)");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
