package androidx.appcompat.view;

/**
 * Stands in for AppCompat's ActionMode: a contextual mode a window can start; Callback is the
 * callback that starts it.
 */
public abstract class ActionMode {

    /**
     * The action mode's callback.
     */
    public interface Callback {
    }
}
