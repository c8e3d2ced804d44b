// Stand-in for the mobile ads SDK's logger: h warns, e reports an error.
package c.b.b.a.h.a;

import android.util.Log;

public class wf0 {
    public static void h(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
