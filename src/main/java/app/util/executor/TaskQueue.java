package app.util.executor;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Unbounded FIFO queue of pending tasks, so a one-thread pool runs them in submission order.
 */
public class TaskQueue extends LinkedBlockingQueue<Runnable> {
}
