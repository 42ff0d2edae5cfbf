package q2;

/**
 * Stand-in for AdMob's FullScreenContentCallback: a() when the ad is dismissed, b(error) when it
 * fails to show, c() when it is shown.
 */
public abstract class h_2 {

    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
