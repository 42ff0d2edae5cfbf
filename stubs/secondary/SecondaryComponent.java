package secondary;

/**
 * Stand-in for the Firebase component (the app-check provider) that SecondResultHolder waits
 * for; the project calls nothing on it.
 */
public interface SecondaryComponent {
}
