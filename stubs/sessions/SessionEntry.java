package sessions;

/**
 * Stands in for the sessions library's stored session: its state and the sequence number of the
 * update that stored it.
 */
public class SessionEntry {

    /** A session's name and status (see util.StatusUtils). */
    public static class State {
        public final String name;
        public final int status;

        public State(String name, int status) {
            this.name = name;
            this.status = status;
        }
    }

    public final State state;
    public final int sequence;

    public SessionEntry(State state, int sequence) {
        this.state = state;
        this.sequence = sequence;
    }
}
