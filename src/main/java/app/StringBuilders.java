/*
 * Returns a new StringBuilder holding str; a null str appends "null".
 */
package app;

public final class StringBuilders {
    public static StringBuilder startBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
