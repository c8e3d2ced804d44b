/*
 * Thread factory for the executors: it gives threads numbered names from an atomic counter and
 * makes them daemons.
 */
package app.util.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each thread prefix + "-" + a running number, e.g. "l-single-1".
 */
public class NamedThreadFactory implements ThreadFactory {

    public final String prefix;
    public final AtomicInteger count = new AtomicInteger(0);

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet makes the first number 1 and never repeats a number, even when threads
        // are created at the same time.
        Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
        // Daemon threads do not keep the JVM alive.
        thread.setDaemon(true);
        return thread;
    }
}
