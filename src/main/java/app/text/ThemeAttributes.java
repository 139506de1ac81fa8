/*
 * Holds a fixed table of six integer values in one public static array.
 */
package app.text;

public final class ThemeAttributes {
    
    public static final int[] attributeIds = {
        2130968627,
        2130968778,
        2130968990,
        2130969040,
        2130969265,
        2130969393
    };
}
