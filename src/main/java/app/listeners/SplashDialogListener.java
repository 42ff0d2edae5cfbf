package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zallemex.pomodorotimer.activities.SplashActivity;

/**
 * Shared DialogInterface.OnClickListener for SplashActivity dialogs.
 * kind 0 -> closes the activity; otherwise -> opens the store page, then closes it.
 */
public final class SplashDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SplashActivity activity;

    /**
     * kind 0 only closes the activity. Any other value opens the store page first.
     */
    public SplashDialogListener(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SplashActivity mainActivity = activity;
        switch (kind) {
            case 0:
                mainActivity.finish();
                break;
            default:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.zallemex.pomodorotimer"));
                try {
                    mainActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles the market: URI; the activity is closed all the same.
                }
                mainActivity.finish();
                break;
        }
    }
}
