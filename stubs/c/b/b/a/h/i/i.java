// Stand-in for the Play Billing library's internal helper: logging and reading the service's response bundles.
package c.b.b.a.h.i;

import android.os.Bundle;
import android.util.Log;

public class i {

    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** The bundle's RESPONSE_CODE, or 6 (ERROR) when there is none. */
    public static int a(Bundle bundle, String tag) {
        // A RESPONSE_CODE that is missing gives 6 here, while the Play Billing helper reads a
        // missing code as 0 (OK).
        Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
        if (code instanceof Integer) {
            return (Integer) code;
        }
        f(tag, "Unexpected response code in bundle: " + code);
        return 6;
    }

    /** The bundle's DEBUG_MESSAGE, or "". */
    public static String d(Bundle bundle, String tag) {
        Object message = bundle == null ? null : bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }
}
