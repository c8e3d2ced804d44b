/*
 * Wraps new StringBuilder(s), so a null s throws NullPointerException.
 */
package common.base.util.text;

public class StringBuilders {

    public static StringBuilder of(String s) {
        return new StringBuilder(s);
    }
}
