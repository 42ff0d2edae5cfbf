package i5;

import java.util.Map;

/**
 * Stand-in for Cloud Firestore's Mutation (build name i5.e_2): one write to one document.
 */
public final class e_2 {
    /** The document's path. */
    public final String key;
    /** The fields written; null deletes the document. */
    public final Map<String, Object> data;
    /** True merges the fields into the document, false replaces it. */
    public final boolean merge;
    /** Null writes whatever the document's state. */
    public final j_2 precondition;

    public e_2(String key, Map<String, Object> data, boolean merge, j_2 precondition) {
        this.key = key;
        this.data = data;
        this.merge = merge;
        this.precondition = precondition;
    }
}
