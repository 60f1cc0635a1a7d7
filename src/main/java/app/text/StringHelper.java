package app.text;

/** The end of a data class's toString: appends the last value and the closing text. */
public final class StringHelper {
    private StringHelper() {
    }

    public static String appendPart(StringBuilder builder, Object value, String end) {
        // Returns the text of the whole builder, not just the part appended here.
        return builder.append(value).append(end).toString();
    }
}
