/*
 * Creates one shared executor lazily, using double-checked locking on the volatile pool field, and
 * hands the same instance to every caller.
 */
package app.common.util.thread;

import app.util.executor.NamedThreadFactory;
import app.util.executor.TaskQueue;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared worker for work that must stay off the main thread. One thread runs the tasks in the
 * order they were handed in, so the counter writes of the gift pickers land in the order of the
 * picks. singleExecutor is a one-thread pool that PushManager fills on first use.
 */
public class BackgroundExecutor {

    public static volatile ThreadPoolExecutor pool;

    public static ThreadPoolExecutor singleExecutor;

    public static Executor getInstance() {
        if (pool == null) {
            synchronized (BackgroundExecutor.class) {
                if (pool == null) {
                    // Core and maximum size are both 1, so extra tasks wait in the TaskQueue;
                    // threads are named l-background-1, l-background-2 and so on, and are daemons.
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
                            new TaskQueue(), new NamedThreadFactory("l-background"));
                    // An idle thread ends after 30 seconds and the next task starts a new one,
                    // which is why the number in the thread name grows.
                    executor.allowCoreThreadTimeOut(true);
                    pool = executor;
                }
            }
        }
        return pool;
    }
}
