package app.listeners;

/**
 * Callback that ignores its argument; a single shared instance is used.
 */
public final class NoOpSelectionListener implements u2.c_2 {
    /**
     * The callback holds no state, so one shared instance serves every caller.
     */
    public static final NoOpSelectionListener INSTANCE = new NoOpSelectionListener();

    @Override
    public final void a(u2.b_2 result) {
        /* no-op */
    }
}
