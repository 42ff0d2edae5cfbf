/*
 * Listener that waits until a context is available, then takes the host's delegate, builds its sub
 * decor, and only after that runs the delegate's post-create step with the state the host's
 * registry saved for androidx:appcompat.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Initializes AppCompat
 */
public class AppCompatInitializer implements OnContextAvailableListener {

    public final DelegateHost delegate;

    public AppCompatInitializer(DelegateHost delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onContextAvailable(Context context) {
        AppCompatDelegate delegate = this.delegate.getDelegate();
        delegate.ensureSubDecor();
        delegate.onPostCreate(this.delegate.stateController.registry.getSavedState("androidx:appcompat"));
    }
}
