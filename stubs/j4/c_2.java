package j4;

/**
 * Stand-in for the ads SDK's request timing callback (shortened name): e(status, startTime) on
 * completion.
 */
public interface c_2 {

    void e(int status, long startTime);
}
