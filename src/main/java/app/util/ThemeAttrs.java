/*
 * Holds a fixed array of five resource attribute ids, kept as literal integers.
 */
package app.util;

public final class ThemeAttrs {
    public final static int[] themeAttrs = new int[]{
            2130903093,
            2130903094,
            2130903095,
            2130903096,
            2130903098,
    };
}
