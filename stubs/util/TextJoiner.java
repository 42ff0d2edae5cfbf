package util;

/**
 * Stand-in for the chart library's string-concatenation helper: appends the parts to the builder
 * and returns the text.
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static String join(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
