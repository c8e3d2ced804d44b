/*
 * Singleton that schedules push notifications. initialize stores the options once, registers a
 * foreground listener and saves a first timestamp. Each foreground entry then calls recordLastTime
 * and scheduleWork, which on one shared background thread submits a task for the
 * PUSH_NOTIFICATION_WORK tag and enqueues PushWorker with config.delay as its initial delay. The
 * timestamp and PushNotifier's rotation state share the preference_push store returned by
 * getPrefs.
 */
package app.push;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import b.a0.o;
import b.a0.v;
import b.a0.y.l;

import app.util.ActivityLifecycle;
import app.util.Logger;
import app.common.util.thread.BackgroundExecutor;
import app.util.executor.NamedThreadFactory;
import app.util.executor.TaskQueue;
import app.prefs.SharedPrefs;

import com.ijoysoft.push.PushWorker;

import common.base.util.text.StringBuilders;

import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PushManager {

    public PushOptions config;

    public SharedPrefs prefStore;

    public static volatile PushManager instance;

    /**
     * Double-checked locking on the volatile field creates exactly one instance across threads.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized(PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化通知栏
     */
    public void initialize(PushOptions config) {
        // Only the first call takes effect; later calls keep the original options even if they
        // differ.
        if (this.config != null) {
            return;
        }

        this.config = config;

        // A zero or negative delay falls back to 24 hours, 86,400,000 ms. This writes into the
        // caller's options object.
        if (config.delay <= 0) {
            config.delay = 24 * 60 * 60 * 1000L;
        }

        ActivityLifecycle lifecycle = ActivityLifecycle.getInstance();
        AppStateListener listener = new AppStateListener();
        if (!lifecycle.startedCountListeners.contains(listener)) {
            lifecycle.startedCountListeners.add(listener);
        }

        //第一次需要记录时间
        SharedPrefs prefs = getPrefs();
        SharedPreferences preferences = prefs.getPreferences();
        // The timestamp is written only when none is stored (or it is 0), so later initialisations
        // keep the first value.
        if ((preferences == null ? 0L : preferences.getLong("preference_key_last_time", 0L)) == 0L) {
            long now = System.currentTimeMillis();
            preferences = prefs.getPreferences();
            if (preferences != null) {
                preferences.edit().putLong("preference_key_last_time", now).apply();
            }
        }

    }

    /**
     * 重置后台任务
     */
    public void scheduleWork() {
        // Does nothing before initialize has set config.
        if (null == config) return;

        // Lazily creates the shared one-thread executor, so these tasks run one at a time in
        // submission order.
        if (BackgroundExecutor.singleExecutor == null) {
            synchronized (BackgroundExecutor.class) {
                if (BackgroundExecutor.singleExecutor == null) {
                    BackgroundExecutor.singleExecutor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.MINUTES, new TaskQueue(),
                            new NamedThreadFactory("l-single"));
                }
            }
        }

        BackgroundExecutor.singleExecutor.execute(()->{
            Application app = ActivityLifecycle.getInstance().application;
            if (null == app) {
                return;
            }

            if (Logger.debug) {
                Log.e("PushManager", StringBuilders.of("restartWork delay:").append(config.delay).toString());
            }

            //取消之前的work 开启新的
            l instance = l.b(app);
            Objects.requireNonNull(instance);
            // The same PUSH_NOTIFICATION_WORK tag is used here and is added to the new request
            // below.
            b.a0.y.t.b_2 cancelTask = new b.a0.y.t.b_2(instance, "PUSH_NOTIFICATION_WORK");
            ((b.a0.y.t.t.b_2) instance.d).a.execute(cancelTask);

            long delay = config.delay;
            v.a_2 builder = new o.a_2(PushWorker.class);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            builder.b.g = unit.toMillis(delay);
            // Rejects delays whose sum with the current time would overflow a long. The exception
            // is thrown inside the executor task, not to the caller.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= builder.b.g) {
                throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
            }
            builder.c.add("PUSH_NOTIFICATION_WORK");
            o work = (o) builder.a();
            l.b(app).a(work);
        });

    }

    /**
     * 记录时间戳
     * 在app进入前台时调用
     */
    public final void recordLastTime() {
        // Unlike initialize, this overwrites the stored time on every call.
        SharedPrefs prefs = getPrefs();
        long now = System.currentTimeMillis();
        SharedPreferences preferences = prefs.getPreferences();
        if (preferences != null) {
            preferences.edit().putLong("preference_key_last_time", now).apply();
        }
    }

    /**
     * Lazily built and shared with PushNotifier, which keeps its text rotation keys in the same
     * store.
     */
    public SharedPrefs getPrefs() {
        if(null == prefStore) {
            prefStore = new SharedPrefs("preference_push");
        }
        return prefStore;
    }

}
