package app.measurement.internal;

/**
 * A loader: load() reads and returns the flags.
 */
public interface FlagLoader {

    Object load();
}
