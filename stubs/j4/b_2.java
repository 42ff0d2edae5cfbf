package j4;

/**
 * Stand-in for the ads SDK's request result callback (shortened name): b(status, startTime,
 * output) on completion with output.
 */
public interface b_2 {

    void b(int status, long startTime, String output);
}
