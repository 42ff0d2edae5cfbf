package v2;

/**
 * Stand-in for the ads SDK's HTTP request (shortened name): v is the listener told each
 * request's status and duration in ms.
 */
public class h_2 {

    public interface Listener {

        void a(int status, long durationMs);

        void e(int status, long durationMs, Object headers, Object body, Object error, String output);
    }

    public final Listener v;

    public h_2(Listener v) {
        this.v = v;
    }
}
