package app;

public final class StringFormatter {
    /**
     * Joins the three parts in order; a null part appends the four characters null.
     */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
