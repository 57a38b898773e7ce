/*
 * Holds a single shared Boolean constant, set to true when the class loads.
 */
package app.common;

public final class Flags
{
    public static final Boolean TRUE;
    
    static {
        TRUE = true;
    }
}
