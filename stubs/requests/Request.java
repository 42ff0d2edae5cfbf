package requests;

/**
 * Stands in for the ads SDK's ad request; UploadTask kind 3 only holds one.
 */
public class Request {
}
