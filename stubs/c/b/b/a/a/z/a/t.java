// Stand-in for the mobile ads SDK's client entry point. Every load of the stand-in is answered here, on the
// main looper: it fills, unless a test has set loadError, in which case it fails with that error.
package c.b.b.a.a.z.a;

import android.os.Handler;
import android.os.Looper;

import c.b.b.a.a.m;

public class t {
    public static final t f = new t();

    public final r b = new r();
    /** Set by a test to make every following load fail with this error; null fills. */
    public volatile m loadError;
    /** Loads asked for so far. */
    public int requests;

    public interface Answer {
        void fill();

        void fail(m error);
    }

    public void answer(final Answer answer) {
        requests++;
        post(new Runnable() {
            @Override
            public void run() {
                m error = loadError;
                if (error != null) {
                    answer.fail(error);
                } else {
                    answer.fill();
                }
            }
        });
    }

    public void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
