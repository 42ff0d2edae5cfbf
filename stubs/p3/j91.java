package p3;

/**
 * Stand-in for the ads SDK's future callback (shortened name): n(result) on success, w(error) on
 * failure.
 */
public interface j91 {

    void n(Object result);

    void w(Throwable error);
}
