package app.ui;

/**
 * Told by a delegate about the action modes of its window.
 */
public interface AppCompatCallback {

    /**
     * An action mode has started.
     */
    void e(j.a_2 mode);

    /**
     * Offers to start an action mode for the callback; null lets the delegate start its own.
     */
    j.a_2 f(j.a_2.a_3 callback);

    /**
     * An action mode has finished.
     */
    void h(j.a_2 mode);
}
