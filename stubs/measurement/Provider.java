package measurement;

/**
 * Stands in for the measurement service's task interface; UploadTask only declares it.
 */
public interface Provider {
}
