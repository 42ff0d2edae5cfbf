package q2;

/**
 * Stand-in for the AdMob video options (shortened name) that a settings.Options snapshot carries;
 * the project reads nothing from it.
 */
public final class q_2 {
}
