package inject;

/**
 * Stand-in for the Firebase component runtime's Provider: gives a value.
 */
public interface Provider<T> {

    T get();
}
