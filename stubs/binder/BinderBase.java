package binder;

import android.os.Binder;

/**
 * Stand-in for Play services' local binder base class; adds nothing to Binder.
 */
public class BinderBase extends Binder {
}
