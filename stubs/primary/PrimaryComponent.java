package primary;

/**
 * Stand-in for the Firebase component (the auth provider) that FirstResultHolder waits for; the
 * project calls nothing on it.
 */
public interface PrimaryComponent {
}
