package q2;

/**
 * Stand-in for AdMob's AdError: an error code and its message.
 */
public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
