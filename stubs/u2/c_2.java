package u2;

/**
 * Stand-in for AdMob's OnInitializationCompleteListener: a(status) runs when init completes.
 */
public interface c_2 {
    void a(b_2 status);
}
