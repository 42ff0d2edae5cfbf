package q2;

import ads.AdRequestParams;

/**
 * Stand-in for AdMob's AdRequest under its shortened name; a_2 is its Builder.
 */
public class d_2 extends AdRequestParams {

    public d_2(a_2 builder) {
        super(builder);
    }

    /** Stand-in for AdRequest.Builder. */
    public static class a_2 extends AdRequestParams.Builder {
    }
}
