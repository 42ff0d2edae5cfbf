package common;

/**
 * Stands in for the ads SDK's storage clearing call.
 */
public interface Sink {
    void clearStorage(String key);
}
