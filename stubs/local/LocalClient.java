package local;

/**
 * Stand-in for Firestore's local store client; Result is the outcome of a garbage collection run.
 */
public class LocalClient {

    public static final class Result {

        public final boolean hasRun;

        public final int targetsRemoved;

        public final int documentsRemoved;

        public Result(boolean hasRun, int targetsRemoved, int documentsRemoved) {
            this.hasRun = hasRun;
            this.targetsRemoved = targetsRemoved;
            this.documentsRemoved = documentsRemoved;
        }
    }
}
