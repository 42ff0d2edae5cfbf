package p3;

/**
 * Stand-in for the ads SDK's counter callback (shortened name): c(value) adds a value.
 */
public interface ve1 {

    void c(long value);
}
