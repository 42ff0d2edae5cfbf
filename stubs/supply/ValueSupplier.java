package supply;

/**
 * Stand-in for Firestore's Supplier: gives a value when asked.
 */
public interface ValueSupplier<T> {

    T get();
}
