// Stand-in for the Play Billing library's BillingClientImpl: connection state, feature flags, the
// bound billing service and a background executor for the calls into it. Until a billing service is
// bound (no Play Store on this machine) it is not ready, so every purchase ends unavailable.
package c.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b_2 extends a_2 {
    private static final String TAG = "BillingClient";
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int a;
    public final String b = "5.0.0";
    public final Handler c_4;
    public final x d;
    public final Context e;
    public s g;
    public boolean h, j, k, l, m, n, o, p, q;
    volatile InAppBillingService service;
    private ExecutorService executor;

    public b_2(boolean enablePendingPurchases, Context context, j listener) {
        e = context.getApplicationContext();
        d = new x(e, listener);
        c_4 = new Handler(Looper.getMainLooper());
        a = 0;
        p = enablePendingPurchases;
    }

    /** isReady */
    public boolean a() {
        return a == 2 && service != null && g != null;
    }

    /** The handler results and timeouts are posted on. */
    public Handler b() {
        return c_4;
    }

    /** Reports a failed launch to the app's purchases listener. */
    public e c(e result) {
        d.listener.a(result, null);
        return result;
    }

    /** The result when a call could not be submitted. */
    public e d() {
        return a == 0 || a == 3 ? t.g : t.a;
    }

    /** Runs the call in the background; on expiry it is cancelled and onTimeout runs on the handler. */
    public <T> Future<T> f(Callable<T> call, long timeoutMs, Runnable onTimeout, Handler handler) {
        try {
            if (executor == null) {
                executor = Executors.newFixedThreadPool(2, runnable -> {
                    Thread thread = new Thread(runnable, "PlayBillingLibrary");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            Future<T> future = executor.submit(call);
            if (onTimeout != null) {
                handler.postDelayed(() -> {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        c.b.b.a.h.i.i.f(TAG, "Async task is taking too long, cancel it!");
                        onTimeout.run();
                    }
                }, (long) (timeoutMs * 0.95));
            }
            return future;
        } catch (Exception ex) {
            c.b.b.a.h.i.i.g(TAG, "Async task throws exception!", ex);
            return null;
        }
    }
}
