package index;

/**
 * Stands in for the database library's marker for a holder of references (UploadTask's kind 11
 * plays one); it declares nothing.
 */
public interface Holder {
}
