/*
 * Parsing and equality helpers that tolerate bad input.
 */
package app.util;

import java.math.BigInteger;

public class ValueUtil {

    /**
     * Parses through BigInteger, so values outside int range keep their low 32 bits instead of
     * failing; "4294967297" gives 1. Null or non-numeric text returns def.
     */
    public static int parseIntOrDefault(String val, int def) {
        try {
            return new BigInteger(val, 10).intValue();
        } catch (Exception e) {
            if (Logger.debug) e.printStackTrace();
        }
        return def;
    }

    /**
     * Null-safe equality in which two nulls count as equal.
     */
    public static boolean safeEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
