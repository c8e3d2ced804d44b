package app.common.util.thread;

import app.util.executor.NamedThreadFactory;
import app.util.executor.TaskQueue;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared pool for work that must stay off the main thread. singleExecutor is a one-thread pool
 * that PushManager fills on first use.
 */
public class BackgroundExecutor {

    public static volatile ThreadPoolExecutor pool;

    public static ThreadPoolExecutor singleExecutor;

    public static Executor getInstance() {
        if (pool == null) {
            synchronized (BackgroundExecutor.class) {
                if (pool == null) {
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30L, TimeUnit.SECONDS,
                            new TaskQueue(), new NamedThreadFactory("l-background"));
                    executor.allowCoreThreadTimeOut(true);
                    pool = executor;
                }
            }
        }
        return pool;
    }
}
