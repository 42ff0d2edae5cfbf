package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Callback that ignores its argument; a single shared instance is used.
 */
public final class NoOpSelectionListener implements OnInitializationCompleteListener {
    /**
     * The callback holds no state, so one shared instance serves every caller.
     */
    public static final NoOpSelectionListener INSTANCE = new NoOpSelectionListener();

    @Override
    public final void onInitializationComplete(InitializationStatus result) {
        /* no-op */
    }
}
