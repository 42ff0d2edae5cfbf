package sessions;

/**
 * Stands in for the sessions library's small checks and conversions.
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** The number without its fraction; NaN gives 0. */
    public static int toInt(Double number) {
        return (int) number.doubleValue();
    }
}
