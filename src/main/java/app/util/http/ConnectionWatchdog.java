/*
 * A singleton that owns one background HandlerThread. A message whose obj is a TimeoutTask
 * disconnects its held connection when it fires; cancel removes the pending messages for an id
 * before they fire.
 */
package app.util.http;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Disconnects requests that outlive their time limit. A request posts a message whose what is its
 * id and whose obj is a TimeoutTask, and cancels it by id when it ends.
 */
public class ConnectionWatchdog {

    public static volatile ConnectionWatchdog instance;

    public final AtomicInteger counter = new AtomicInteger(0);
    public Handler handler;

    public static ConnectionWatchdog getInstance() {
        if (instance == null) {
            synchronized (ConnectionWatchdog.class) {
                if (instance == null) {
                    instance = new ConnectionWatchdog();
                }
            }
        }
        return instance;
    }

    /**
     * The handler runs on its own thread, started on first use.
     */
    public synchronized Handler getHandler() {
        // Synchronized, so two first callers cannot start two threads.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ConnectionWatchdog");
            thread.start();
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Messages that carry no TimeoutTask are ignored.
                    if (msg.obj instanceof TimeoutTask) {
                        ((TimeoutTask) msg.obj).run();
                    }
                }
            };
        }
        return handler;
    }

    public void cancel(int id) {
        // removeMessages drops every pending message with this what, so requests running at the
        // same time need different ids.
        getHandler().removeMessages(id);
    }

    public static class TimeoutTask implements Runnable {
        public final ConnectionHolder holder;

        public TimeoutTask(ConnectionHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            // Runs on the watchdog thread, not on the thread of the request.
            holder.disconnect();
        }
    }
}
