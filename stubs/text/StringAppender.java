package text;

/**
 * Stand-in for the chart library's second string-concatenation helper: appends the parts to the
 * builder and returns the text.
 */
public final class StringAppender {

    private StringAppender() {
    }

    public static String append(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
