/*
 * Adds FLAG_MUTABLE to PendingIntent flags on API 31 and later, where a mutability flag must be
 * given. Older versions get the flags back unchanged.
 */
package app.util;

import android.app.PendingIntent;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class PendingIntentFlags {

    public static final Map<String, Object> cache = new HashMap<>();
    public static int withMutableFlag(int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return flags;
    }
}
