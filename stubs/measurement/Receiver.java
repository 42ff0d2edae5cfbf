package measurement;

/**
 * Stands in for the measurement service's broadcast receiver; UploadTask kind 6 only holds one.
 */
public class Receiver {
}
