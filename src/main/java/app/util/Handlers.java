/*
 * A lazily created singleton, using double-checked locking on a volatile field, that wraps one
 * Handler.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Process-wide holder of one Handler on the main looper, for UI work posted from any thread.
 */
public class Handlers {

    public static volatile Handlers instance;

    /**
     * Bound to the main looper, so posts made from worker threads run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static Handlers get() {
        if (instance == null) {
            synchronized (Handlers.class) {
                if (instance == null) instance = new Handlers();
            }
        }
        return instance;
    }
}
