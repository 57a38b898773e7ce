package strings;

/**
 * Marks a piece of text by putting the marker before and after it, e.g. wrap("@&", "q12") gives
 * "@&q12@&".
 */
public final class TextEncoder {
    public static String wrap(String marker, String text) {
        return marker + text + marker;
    }
}
