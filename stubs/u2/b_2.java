package u2;

/**
 * Stand-in for AdMob's InitializationStatus, handed to u2.c_2 when init completes. No adapters
 * are set up here, so it holds nothing.
 */
public class b_2 {
}
