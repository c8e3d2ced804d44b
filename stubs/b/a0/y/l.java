// Stand-in for the minified work-scheduler library's WorkManager: a process singleton that keeps
// enqueued one-time work until its initial delay has passed (timed on the main looper), then
// builds the worker with the application context and calls its doWork() on the task executor.
package b.a0.y;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import b.a0.v;

import java.util.LinkedHashMap;
import java.util.Map;

public class l {

    public static l instance;

    public final Context context;
    public final b.a0.y.t.t.b_2 d = new b.a0.y.t.t.b_2();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Work enqueued and not yet run or cancelled, with the callback that starts it. */
    public final Map<v, Runnable> pending = new LinkedHashMap<>();

    public l(Context context) {
        this.context = context;
    }

    public static synchronized l b(Context context) {
        if (instance == null) instance = new l(context.getApplicationContext());
        return instance;
    }

    /** Enqueue, in order with the tasks already given to the task executor. */
    public void a(final v request) {
        d.a.execute(() -> {
            Runnable start = () -> {
                synchronized (pending) {
                    if (pending.remove(request) == null) return;
                }
                d.a.execute(() -> runWorker(request));
            };
            synchronized (pending) {
                pending.put(request, start);
            }
            handler.postDelayed(start, request.spec.g);
        });
    }

    public void cancelByTag(String tag) {
        synchronized (pending) {
            pending.entrySet().removeIf(e -> {
                if (!e.getKey().tags.contains(tag)) return false;
                handler.removeCallbacks(e.getValue());
                return true;
            });
        }
    }

    public void runWorker(v request) {
        try {
            // Needs a constructor that takes only a Context, ignores doWork's result and only logs
            // failures. Library workers take a Context and WorkerParameters, and a failure result
            // or a throw marks the work failed.
            Object worker = request.workerClass.getConstructor(Context.class).newInstance(context);
            worker.getClass().getMethod("doWork").invoke(worker);
        } catch (Exception e) {
            Log.w("WorkManager", "worker " + request.spec.workerClassName + " failed", e);
        }
    }
}
