package app.ui;

import android.os.Bundle;

/**
 * Owns a delegate and the state saved for it; AppCompatInitializer hands that state on once a
 * context is available.
 */
public class DelegateHost {

    public final AppCompatDelegate delegate;
    public final StateController stateController = new StateController();

    public DelegateHost(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    public AppCompatDelegate getDelegate() {
        return delegate;
    }

    /**
     * Keeps the host's saved-state registry.
     */
    public static class StateController {
        public final Registry registry = new Registry();
    }

    /**
     * The state restored for the host, one bundle per key.
     */
    public static class Registry {

        /** Restored state, or null when there was none. */
        public Bundle restored;

        /**
         * @return the bundle restored under key, once; null when there is none.
         */
        public Bundle getSavedState(String key) {
            if (restored == null) {
                return null;
            }
            Bundle state = restored.getBundle(key);
            restored.remove(key);
            return state;
        }
    }
}
