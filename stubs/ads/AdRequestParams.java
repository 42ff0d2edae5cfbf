package ads;

/**
 * Stand-in for AdMob's AdRequest and its Builder. The app sets nothing on the builder.
 */
public class AdRequestParams {

    public AdRequestParams(Builder builder) {
    }

    /** Stand-in for AdRequest.Builder. */
    public static class Builder {
    }
}
